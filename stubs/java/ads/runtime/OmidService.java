// Stand-in for the ad SDK's open measurement binder interface.
package ads.runtime;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface OmidService {
    void finishSession(IObjectWrapper view) throws RemoteException;

    void startSession(IObjectWrapper session, IObjectWrapper view) throws RemoteException;

    void registerAdView(IObjectWrapper view) throws RemoteException;

    String getVersion();

    IObjectWrapper createSession(String version, IObjectWrapper webView, String customReferenceData);

    boolean isSessionReady(IObjectWrapper context);
}
