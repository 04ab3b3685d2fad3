// Stand-in for Play services' ObjectWrapper.unwrap under a second name: hands on to wrapper.ObjectWrapper.
package dynamic;

import wrapper.ObjectWrapper;

public final class ObjectUnwrapper {
    public static Object unwrap(WrappedObject wrapped) {
        return ObjectWrapper.unwrap(wrapped);
    }
}
