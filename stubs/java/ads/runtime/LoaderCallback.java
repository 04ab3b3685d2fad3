// Stand-in for the ad SDK's ad loader callback type.
package ads.runtime;

public interface LoaderCallback {
}
