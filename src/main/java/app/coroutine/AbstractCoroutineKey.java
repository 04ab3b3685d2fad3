/*
 * Key that stands for a narrower element type under a broader base key, holding the function that
 * turns an element into that type.
 */
package app.coroutine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> castFunction;
    public final CoroutineContext.Key<?> baseKey;

    public AbstractCoroutineKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> castFunction) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.castFunction = (Function1<CoroutineContext.Element, E>) castFunction;
        // Flattens chains: if the given base is itself an AbstractCoroutineKey, its stored root is
        // taken, so nested keys all point at one root key.
        this.baseKey = (baseKey instanceof AbstractCoroutineKey) ? ((AbstractCoroutineKey) baseKey).baseKey : baseKey;
    }

    /**
     * The result comes entirely from castFunction.
     */
    public final E tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return castFunction.invoke(element);
    }
}
