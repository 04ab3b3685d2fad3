// Stand-in for the ad SDK's parcelled ad request.
package ads.runtime;

public interface AdRequestData {
}
