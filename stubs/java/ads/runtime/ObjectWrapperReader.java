// Stand-in for Play services' reading of an object wrapper from a parcel.
package ads.runtime;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapperReader {
    public static IObjectWrapper readObjectWrapper(Parcel reply) {
        try {
            return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
        }
    }
}
