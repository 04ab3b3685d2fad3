// Stand-in for the ad SDK's ad request info.
package ads.runtime;

public interface AdRequestInfo {
}
