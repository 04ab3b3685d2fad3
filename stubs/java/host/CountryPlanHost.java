// Stand-in for Play services' object wrapper interface (IObjectWrapper): a binder interface carrying a local object.
package host;

import android.os.IInterface;

public interface CountryPlanHost extends IInterface {
    /** Marker for the options bound to a wrapper. */
    interface Callback {
    }
}
