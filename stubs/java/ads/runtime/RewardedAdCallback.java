// Stand-in for the ad SDK's rewarded ad callback.
package ads.runtime;

public interface RewardedAdCallback {
}
