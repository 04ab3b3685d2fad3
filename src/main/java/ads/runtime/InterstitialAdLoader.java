/*
 * Builds an interstitial ad manager either through a remote AdClientService or locally through the
 * owning factory. A do-nothing StubInterstitialAd is the local fallback.
 */
package ads.runtime;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class InterstitialAdLoader extends AdClientFactory.Loader {
    public final AdClientFactory owner;
    public final Context context;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final AdapterCreator requestInfo;

    public InterstitialAdLoader(AdClientFactory owner, Context context, AdSizeParcel adSize, String adUnitId, AdapterCreator requestInfo) {
        // Loader is an inner class of AdClientFactory, so it must be constructed against the owner
        // instance.
        owner.super();
        this.owner = owner;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.requestInfo = requestInfo;
    }

    @Override
    public Object loadRemote(AdClientService creator) {
        // The Context is wrapped in an ObjectWrapper so it can cross the service interface.
        return creator.createInterstitialAdManager(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, this.requestInfo, 12451000);
    }

    @Override
    public Object loadLocal() {
        AdManager adManager = this.owner.clientFactory.newAdManager(this.context, this.adSize, this.adUnitId, this.requestInfo, 2);
        if (adManager != null) {
            return adManager;
        }
        // A null local manager is logged and replaced, so loadLocal never returns null.
        AdClientFactory.logFallback(this.context, "interstitial");
        return new StubInterstitialAd();
    }
}
