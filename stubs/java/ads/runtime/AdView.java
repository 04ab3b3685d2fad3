// Stand-in for the ad SDK's ad view type.
package ads.runtime;

public interface AdView {
}
