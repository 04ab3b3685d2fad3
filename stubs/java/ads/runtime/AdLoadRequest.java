// Stand-in for the ad SDK's ad request type.
package ads.runtime;

public interface AdLoadRequest {
}
