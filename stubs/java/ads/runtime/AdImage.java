// Stand-in for the ad SDK's native ad image.
package ads.runtime;

public interface AdImage {
}
