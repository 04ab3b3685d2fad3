// Stand-in for the ad SDK's native ad options.
package ads.runtime;

public interface NativeAdOptions {
}
