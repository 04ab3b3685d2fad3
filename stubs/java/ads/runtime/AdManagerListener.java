// Stand-in for the ad SDK's ad manager listener.
package ads.runtime;

public interface AdManagerListener {
}
