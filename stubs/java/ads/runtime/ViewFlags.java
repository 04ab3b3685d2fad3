// Stand-in for the ad SDK's web view flags.
package ads.runtime;

public final class ViewFlags {
}
