// Stand-in for Play services' ObjectWrapper: a local binder holding an object; only a binder of this process unwraps.
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import host.CountryPlanHost;

public class ObjectWrapper<T> extends Binder implements dynamic.WrappedObject, IObjectWrapper, WrappedObject {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The wrapper behind a binder of this process, or null. */
    public static ObjectWrapper<?> asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ObjectWrapper ? (ObjectWrapper<?>) local : null;
    }

    public static Object unwrap(CountryPlanHost host) {
        if (host == null) {
            return null;
        }
        ObjectWrapper<?> wrapper = asInterface(host.asBinder());
        if (wrapper == null) {
            throw new IllegalArgumentException("not an object wrapper of this process");
        }
        return wrapper.value;
    }
}
