// Stand-in for the ad SDK's remote ad client service.
package ads.runtime;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdClientService {
    Object createInterstitialAdManager(IObjectWrapper context, AdSizeParcel size, String adUnitId, AdapterCreator creator, int version);
}
