// Stands in for kotlin.coroutines.Continuation.
package app.coroutine;

public interface Continuation<T> {
}
