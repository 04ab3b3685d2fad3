// Stand-in for the ad SDK's ad spec.
package ads.runtime;

public interface AdSpec {
}
