// Stand-in for the ad SDK's video lifecycle callbacks.
package ads.runtime;

public interface VideoLifecycleCallbacks {
}
