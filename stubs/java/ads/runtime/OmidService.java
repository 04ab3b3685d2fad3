// Stand-in for the ad SDK's open measurement binder interface.
package ads.runtime;

import android.os.RemoteException;

import host.CountryPlanHost;

public interface OmidService {
    void finishSession(CountryPlanHost view) throws RemoteException;

    void startSession(CountryPlanHost session, CountryPlanHost view) throws RemoteException;

    void registerAdView(CountryPlanHost view) throws RemoteException;

    String getVersion();

    CountryPlanHost createSession(String version, CountryPlanHost webView, String customReferenceData);

    boolean isSessionReady(CountryPlanHost context);
}
