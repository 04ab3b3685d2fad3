// Stand-in for the ad SDK's ad source.
package ads.runtime;

public interface AdSource {
}
