// Stand-in for the ad SDK's app event listener.
package ads.runtime;

public interface AppEventListener {
}
