// Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl: a continuation with its context and intercepted form.
package continuations;

import app.coroutine.Continuation;
import app.coroutine.CoroutineContext;

public class InterceptableContinuation implements Continuation<Object> {
    public CoroutineContext context;
    public Continuation intercepted;

    public InterceptableContinuation(CoroutineContext context) {
        this.context = context;
    }
}
