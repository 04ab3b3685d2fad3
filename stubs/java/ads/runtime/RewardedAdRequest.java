// Stand-in for the ad SDK's rewarded ad request.
package ads.runtime;

public interface RewardedAdRequest {
}
