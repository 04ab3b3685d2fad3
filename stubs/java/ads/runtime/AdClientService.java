// Stand-in for the ad SDK's remote ad client service.
package ads.runtime;

import android.content.Context;

import wrapper.ValueWrapper;

public interface AdClientService {
    Object createInterstitialAdManager(ValueWrapper<Context> context, AdSizeParcel size, String adUnitId, AdapterCreator creator, int version);
}
