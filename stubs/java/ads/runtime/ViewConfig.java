// Stand-in for the ad SDK's view configuration.
package ads.runtime;

public class ViewConfig {
}
