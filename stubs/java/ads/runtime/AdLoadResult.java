// Stand-in for the ad SDK's result of loading one ad source.
package ads.runtime;

public interface AdLoadResult {
}
