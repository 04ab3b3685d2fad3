/*
 * Singleton context with no elements: lookups give null, removal returns itself and fold returns
 * the initial value untouched. Other code tests for emptiness with ==, so only this single
 * instance counts as empty.
 */
package app.coroutine;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    /**
     * Identity checks elsewhere depend on this being the only instance ever used.
     */
    public static final EmptyCoroutineContext instance;

    static {
        instance = new EmptyCoroutineContext();
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return initial;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
