/*
 * Models a context as a set of elements indexed by key, with lookup, fold and removal. An Element
 * counts as a context holding only itself, and ElementDefaults gives that one-element behaviour to
 * implementations such as AbstractCoroutineElement.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

    <E extends Element> E get(Key<E> key);

    <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation);

    CoroutineContext minusKey(CoroutineContext.Key<?> key);

    interface Key<E extends CoroutineContext.Element> {
    }

    interface Element extends CoroutineContext {

        Key<?> getKey();

        @Override
        <E extends Element> E get(Key<E> key);

        final class ElementDefaults {
            public static <E extends Element> E getByKey(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // The unchecked cast relies on the key's type argument matching the element type
                // it was registered with.
                return Intrinsics.areEqual(element.getKey(), key) ? (E) element : null;
            }

            public static CoroutineContext removeKey(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing the element's own key leaves the empty singleton; any other key keeps
                // the element.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.instance : element;
            }

            public static CoroutineContext plusContext(Element element, CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");
                // Adding the empty context returns the element itself. Otherwise the other
                // context's elements are folded in one by one, starting from this element, so an
                // element from the right side replaces one with the same key here.
                return context == EmptyCoroutineContext.instance ? element : context.fold(element, PlusAccumulator.instance);
            }
        }
    }
}
