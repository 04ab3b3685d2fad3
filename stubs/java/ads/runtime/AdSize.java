// Stand-in for the ad SDK's ad size.
package ads.runtime;

public interface AdSize {
}
