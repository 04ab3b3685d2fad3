// Stand-in for the ad SDK's ad loader.
package ads.runtime;

public interface AdLoader {
}
