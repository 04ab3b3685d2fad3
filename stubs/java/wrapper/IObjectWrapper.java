// Stand-in for Play services' object wrapper interface under a third name.
package wrapper;

import android.os.IBinder;

import host.CountryPlanHost;

public interface IObjectWrapper extends CountryPlanHost {
    final class Stub {
        public static IObjectWrapper asInterface(IBinder binder) {
            return ObjectWrapper.asInterface(binder);
        }
    }
}
