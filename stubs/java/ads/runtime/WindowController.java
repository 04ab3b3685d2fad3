// Stand-in for the ad SDK's overlay window controller type.
package ads.runtime;

public interface WindowController {
}
