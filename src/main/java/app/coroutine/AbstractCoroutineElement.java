/*
 * Base for a context element that is also a complete one-element context. It holds the key that
 * identifies it, and get and minusKey compare that key through ElementDefaults. plus merges
 * another context into this one with PlusAccumulator, and fold applies the operation to this
 * single element.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineElement implements CoroutineContext.Element {
    private final Key<?> key;

    public AbstractCoroutineElement(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns this element when the key equals its own and null for any other key.
        return ElementDefaults.getByKey(this, key);
    }

    @Override
    public Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing its own key leaves EmptyCoroutineContext; any other key returns this element
        // unchanged.
        return ElementDefaults.removeKey(this, key);
    }

    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ElementDefaults.plusContext(this, context);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // A single element folds in exactly one call of the operation.
        return operation.invoke(initial, this);
    }
}
