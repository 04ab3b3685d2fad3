package app.coroutine;

import app.functions.UnaryFunction;
import app.runtime.Checks;

/**
 * Key that relates a subtype key E to its base key B.
 */
public abstract class AbstractCoroutineKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final UnaryFunction<CoroutineContext.Element, E> castFunction;
    public final CoroutineContext.Key<?> baseKey;

    public AbstractCoroutineKey(CoroutineContext.Key<B> baseKey, UnaryFunction<? super CoroutineContext.Element, ? extends E> castFunction) {
        Checks.checkParameterNotNull(baseKey, "baseKey");
        this.castFunction = (UnaryFunction<CoroutineContext.Element, E>) castFunction;
        // Chains collapse to the root key. A given AbstractCoroutineKey already stores a flattened
        // base, so one step is enough.
        this.baseKey = (baseKey instanceof AbstractCoroutineKey) ? ((AbstractCoroutineKey) baseKey).baseKey : baseKey;
    }

    public final E tryCast(CoroutineContext.Element element) {
        Checks.checkParameterNotNull(element, "element");
        return castFunction.invoke(element);
    }
}
