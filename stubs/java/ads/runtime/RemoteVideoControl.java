// Stand-in for the ad SDK's remote video controller.
package ads.runtime;

public interface RemoteVideoControl {
}
