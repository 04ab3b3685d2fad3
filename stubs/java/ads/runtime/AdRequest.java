// Stand-in for the ad SDK's queued ad request.
package ads.runtime;

public interface AdRequest {
}
