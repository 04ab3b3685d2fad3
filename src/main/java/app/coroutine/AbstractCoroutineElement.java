package app.coroutine;

import app.functions.BinaryFunction;
import app.runtime.Checks;

/**
 * A single element acts as a context holding only itself.
 */
public abstract class AbstractCoroutineElement implements CoroutineContext.Element {
    private final Key<?> key;

    public AbstractCoroutineElement(Key<?> key) {
        Checks.checkParameterNotNull(key, "key");
        this.key = key;
    }

    /**
     * Returns this element only when the key equals its own key. Otherwise returns null.
     */
    @Override
    public <E extends Element> E get(Key<E> key) {
        Checks.checkParameterNotNull(key, "key");
        return ElementDefaults.getByKey(this, key);
    }

    @Override
    public Key<?> getKey() {
        return key;
    }

    /**
     * Removing this element's own key yields the empty context. Any other key leaves this element
     * unchanged.
     */
    @Override
    public CoroutineContext minusKey(Key<?> key) {
        Checks.checkParameterNotNull(key, "key");
        return ElementDefaults.removeKey(this, key);
    }

    public CoroutineContext plus(CoroutineContext context) {
        Checks.checkParameterNotNull(context, "context");
        return ElementDefaults.plusContext(this, context);
    }

    /**
     * Calls operation exactly once, with this element.
     */
    @Override
    public <R> R fold(R initial, BinaryFunction<? super R, ? super Element, ? extends R> operation) {
        Checks.checkParameterNotNull(operation, "operation");
        return operation.invoke(initial, this);
    }
}
