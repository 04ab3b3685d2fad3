// Stand-in for the ad SDK's video options.
package ads.runtime;

public interface VideoOptions {
}
