// Stand-in for the ad SDK's rewarded video mediation adapter.
package ads.runtime;

import reward.MetadataChangeListener;

public class RewardedVideoAdapter {
    public MetadataChangeListener metadataListener;
    public String adUnitId;

    public void onInitializationFailed(int errorCode) {
        AdLog.log("Rewarded video adapter for " + adUnitId + " failed to initialize: " + errorCode);
    }
}
