// Stand-in for the ad SDK's content ad.
package ads.runtime;

public interface ContentAd {
    Object y();
}
