// Stand-in for Play services' ObjectWrapper under a second name.
package wrapper;

public final class ValueWrapper<T> extends ObjectWrapper<T> {
    public ValueWrapper(T value) {
        super(value);
    }
}
