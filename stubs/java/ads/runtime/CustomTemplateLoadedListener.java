// Stand-in for the ad SDK's custom template loaded listener.
package ads.runtime;

public abstract class CustomTemplateLoadedListener extends CustomTemplateLoadedListenerStub {
    public abstract void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
}
