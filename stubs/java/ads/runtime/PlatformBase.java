// Stand-in for the ad SDK's platform base class.
package ads.runtime;

public class PlatformBase {
}
