// Stand-in for the ad SDK's video event listener type.
package ads.runtime;

public interface EventListener {
}
