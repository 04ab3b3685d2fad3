// Stand-in for the ad SDK's ad listener.
package ads.runtime;

public interface AdListener {
}
