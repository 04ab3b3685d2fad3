// Stand-in for the ad SDK's ad listener of an ad manager.
package ads.runtime;

public interface AdEventListener extends AdSignalListener {
}
