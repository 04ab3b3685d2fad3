// Stand-in for the ad SDK's view binding callback.
package ads.runtime;

public interface ViewCallback {
}
