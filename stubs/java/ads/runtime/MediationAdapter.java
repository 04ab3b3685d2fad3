// Stand-in for the ad SDK's mediation adapter binder interface.
package ads.runtime;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MediationAdapter {
    void initialize(IObjectWrapper context, AdapterListener listener, Object adRequest, LifecycleForwarder forwarder, Bundle extras) throws RemoteException;
}
