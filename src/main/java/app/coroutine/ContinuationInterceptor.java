/*
 * Element that wraps continuations, with a singleton Key under which it is stored in a context.
 */
package app.coroutine;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    int defaultValue = initialDefault();

    static int initialDefault() {
        return 0;
    }

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);
    void releaseInterceptedContinuation(Continuation<?> continuation);

    /**
     * Key has no equals override, so lookups match only this one instance.
     */
    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key instance = new Key();
    }
}
