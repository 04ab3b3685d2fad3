// Stand-in for the ad SDK's ad manager interface.
package ads.runtime;

public interface AdManager {
}
