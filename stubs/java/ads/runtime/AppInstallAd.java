// Stand-in for the ad SDK's app install ad.
package ads.runtime;

public interface AppInstallAd {
    Object y();
}
