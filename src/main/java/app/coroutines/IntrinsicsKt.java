/*
 * Returns the intercepted form of a continuation. For an InterceptableContinuation it asks the
 * ContinuationInterceptor in that continuation's context once, then caches the answer in its
 * intercepted field, so later calls return the same object. Any other continuation is returned
 * unchanged, and a null continuation fails the parameter check.
 */
package app.coroutines;

import app.coroutine.Continuation;
import app.coroutine.ContinuationInterceptor;
import app.coroutine.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import continuations.InterceptableContinuation;

public class IntrinsicsKt {

    public static final Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "$this$intercepted");
        InterceptableContinuation impl = (InterceptableContinuation)
                (!(continuation instanceof InterceptableContinuation) ? null : continuation);
        if (impl != null) {
            continuation = impl.intercepted;
            if (continuation == null) {
                CoroutineContext context = impl.context;
                Intrinsics.checkNotNull(context);
                ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key.instance);
                // Fall back to the continuation itself when there is no interceptor or it yields nothing
                if (interceptor == null || (continuation = interceptor.interceptContinuation(impl)) == null) {
                    continuation = impl;
                }
                impl.intercepted = continuation;
            }
        }
        return continuation;
    }
}
