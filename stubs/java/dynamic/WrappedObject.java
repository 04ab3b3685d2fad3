// Stand-in for Play services' object wrapper interface under a second name.
package dynamic;

import android.os.IBinder;

import host.CountryPlanHost;
import wrapper.ObjectWrapper;

public interface WrappedObject extends CountryPlanHost {
    final class Stub {
        public static WrappedObject asInterface(IBinder binder) {
            return ObjectWrapper.asInterface(binder);
        }
    }
}
