/*
 * Fold step used when contexts are added. For each element of the right-hand context it removes
 * any element with the same key from the accumulated context and then appends the new one, so
 * later elements win. An interceptor found in the result is moved to the outermost, last position.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PlusAccumulator extends Lambda implements Function2 {

    public static final PlusAccumulator instance = new PlusAccumulator();

    public PlusAccumulator() {
        // Arity 2 matches the (accumulator, element) pair that fold passes in.
        super(2);
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        CoroutineContext acc = (CoroutineContext) obj1;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;

        CoroutineContext result = element;

        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(result, "element");

        // Dropping the same key first makes the new element replace an old one instead of sitting
        // beside it.
        CoroutineContext combined = acc.minusKey(element.getKey());

        EmptyCoroutineContext empty = EmptyCoroutineContext.instance;

        // If nothing is left after removal, the element alone is the result.
        if (combined != empty) {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.instance;

            ContinuationInterceptor interceptor = combined.get(key);

            if (interceptor == null) {
                result = new CombinedContext(combined, element);
            } else {
                CoroutineContext leftRemoved = combined.minusKey(key);

                // Example: acc is (I) and element B: leftRemoved is empty, giving (B, I); with acc
                // (A, I) the result is ((A, B), I).
                if (leftRemoved == empty) {
                    result = new CombinedContext(result, interceptor);
                } else {
                    // Keep the interceptor last so it is found quickly.
                    CoroutineContext newLeft = new CombinedContext(leftRemoved, element);

                    result = new CombinedContext(newLeft, interceptor);
                }
            }
        }

        return result;
    }
}
