/*
 * Checks how coroutine contexts combine and how interception works. plus merges contexts: a later
 * element replaces one with the same key, and the interceptor element always ends up last. get and
 * minusKey find or remove elements by key. IntrinsicsKt.intercepted asks the context's interceptor
 * once per continuation and returns the continuation itself when there is none. Contexts are read
 * back as lists through fold, so the order assertions check fold order.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.coroutines.IntrinsicsKt;
import continuations.InterceptableContinuation;
import org.junit.Test;

public class CoroutineContextTest {
    /**
     * Each anonymous subclass inherits Object equality, so A and B are distinct keys. Two Named
     * elements built on A share one slot, while one on B sits beside them.
     */
    static final CoroutineContext.Key<Named> A = new CoroutineContext.Key<Named>() {};
    static final CoroutineContext.Key<Named> B = new CoroutineContext.Key<Named>() {};

    static final class Named extends AbstractCoroutineElement {
        Named(CoroutineContext.Key<Named> key) {
            super(key);
        }
    }

    /**
     * Registered under ContinuationInterceptor.Key.instance, the key get uses to find the
     * interceptor. calls counts interceptContinuation invocations. Each invocation returns a new
     * empty continuation, so a second one would yield a different object.
     */
    static final class Interceptor extends AbstractCoroutineElement implements ContinuationInterceptor {
        int calls;

        Interceptor() {
            super(ContinuationInterceptor.Key.instance);
        }

        @Override public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            calls++;
            return new Continuation<T>() {};
        }

        @Override public void releaseInterceptedContinuation(Continuation<?> continuation) {
        }
    }

    /**
     * Starts from an empty list and appends each element in fold order, so comparing with
     * Arrays.asList checks both the members and their order.
     */
    static List<Object> elements(CoroutineContext context) {
        return context.fold(new ArrayList<>(), (list, element) -> {
            list.add(element);
            return list;
        });
    }

    @Test
    public void plusReplacesSameKeyAndKeepsTheInterceptorLast() {
        Named a1 = new Named(A);
        Named a2 = new Named(A);
        Named b = new Named(B);
        Interceptor i = new Interceptor();

        assertEquals(Arrays.asList(a1, b), elements(a1.plus(b)));
        assertEquals(Arrays.asList(a2), elements(a1.plus(a2)));
        // The result still folds as [a1, i]: the interceptor moves to the end whichever side of
        // plus it starts on.
        assertEquals(Arrays.asList(a1, i), elements(i.plus(a1)));
        CoroutineContext all = b.plus(i.plus(a1));
        assertEquals(Arrays.asList(b, a1, i), elements(all));
        // Adding the empty context returns the same instance, not a new context.
        assertSame(a1, a1.plus(EmptyCoroutineContext.instance));

        assertSame(a1, all.get(A));
        assertSame(i, all.get(ContinuationInterceptor.Key.instance));
        assertEquals(Arrays.asList(b, i), elements(all.minusKey(A)));
        // Removing A from a two-element context leaves b itself, not a wrapper around it.
        assertSame(b, b.plus(a1).minusKey(A));
        assertNull(all.minusKey(A).get(A));
    }

    @Test
    public void interceptedAsksTheInterceptorOnceAndFallsBackToItself() {
        Interceptor interceptor = new Interceptor();
        InterceptableContinuation continuation = new InterceptableContinuation(new Named(A).plus(interceptor));
        // The first call builds and keeps the intercepted continuation, and the second returns
        // that same object. The counter then proves the interceptor ran only once.
        Continuation first = IntrinsicsKt.intercepted(continuation);
        assertSame(first, IntrinsicsKt.intercepted(continuation));
        assertEquals(1, interceptor.calls);

        // With no interceptor in the context, intercepted hands back the continuation unchanged.
        InterceptableContinuation plain = new InterceptableContinuation(new Named(A));
        assertSame(plain, IntrinsicsKt.intercepted(plain));
    }
}
