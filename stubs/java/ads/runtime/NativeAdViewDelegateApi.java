// Stand-in for the ad SDK's native ad view delegate interface.
package ads.runtime;

public interface NativeAdViewDelegateApi {
}
