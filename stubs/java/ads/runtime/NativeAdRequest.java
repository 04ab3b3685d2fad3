// Stand-in for the ad SDK's native ad request.
package ads.runtime;

public class NativeAdRequest {
    public final String adsId;

    public NativeAdRequest(String adsId) {
        this.adsId = adsId;
    }
}
