// Stand-in for the ad SDK's holder of a releasable ad.
package ads.runtime;

public class ReleasableAdHolder {
    public ReleasableAd ad;
}
