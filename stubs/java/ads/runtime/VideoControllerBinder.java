// Stand-in for the ad SDK's video controller binder.
package ads.runtime;

public interface VideoControllerBinder {
}
