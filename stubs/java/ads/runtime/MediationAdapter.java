// Stand-in for the ad SDK's mediation adapter binder interface.
package ads.runtime;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface MediationAdapter {
    void initialize(ObjectWrapper<Context> context, AdapterListener listener, Object adRequest, LifecycleForwarder forwarder, Bundle extras) throws RemoteException;
}
