package app.coroutine;

import java.io.Serializable;

import app.functions.BinaryFunction;
import app.runtime.Checks;

/**
 * Singleton. Code elsewhere tests for it with ==, so use instance rather than new instances.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    public static final EmptyCoroutineContext instance;

    static {
        instance = new EmptyCoroutineContext();
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Checks.checkParameterNotNull(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Checks.checkParameterNotNull(key, "key");
        return this;
    }

    /**
     * Ignores operation and returns initial, so plus with this context adds nothing.
     */
    public final <R> R fold(R initial, BinaryFunction<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return initial;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
