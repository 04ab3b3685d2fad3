// Stand-in for the ad SDK's video controller.
package ads.runtime;

public interface VideoController {
}
