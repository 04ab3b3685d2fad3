// Stand-in for Play services' reading of an object wrapper from a parcel: hands on to wrapper.ObjectWrapper.
package remote;

import android.os.Parcel;

import host.CountryPlanHost;
import wrapper.ObjectWrapper;

public final class HostReader {
    public static CountryPlanHost readHost(Parcel reply) {
        try {
            return ObjectWrapper.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
        }
    }
}
