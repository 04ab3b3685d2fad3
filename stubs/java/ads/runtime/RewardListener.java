// Stand-in for the ad SDK's reward listener.
package ads.runtime;

public interface RewardListener {
}
