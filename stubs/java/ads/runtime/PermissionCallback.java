// Stand-in for the ad SDK's web permission callback.
package ads.runtime;

public interface PermissionCallback {
}
