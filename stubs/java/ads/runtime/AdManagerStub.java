// Stand-in for the ad SDK's ad manager binder stub: the calls of an ad manager.
package ads.runtime;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class AdManagerStub implements AdManager {
    public abstract void pause();

    public abstract void resume();

    public abstract void refresh();

    public abstract void stopLoading();

    public abstract void release();

    public abstract void destroy();

    public abstract void showInterstitial();

    public abstract void recordImpression();

    public abstract boolean isReady();

    public abstract boolean isLoading();

    public abstract boolean loadAd(AdRequestData request);

    public abstract void setAdListener(AdEventListener listener);

    public abstract AdEventListener getAdListener();

    public abstract void setMetadataListener(AdMetadataListener listener);

    public abstract void setCorrelationIdProvider(CorrelationIdProvider provider);

    public abstract void setManualImpressionsEnabled(boolean enabled);

    public abstract void setImmersiveMode(boolean enabled);

    public abstract void setAdSize(AdSizeParcel size);

    public abstract AdSizeParcel getAdSize();

    public abstract void setUserId(String userId);

    public abstract String getAdapterClassName();

    public abstract String getAdUnitId();

    public abstract String getResponseId();

    public abstract VideoControllerBinder getVideoController();

    public abstract IObjectWrapper getAdFrame();

    public abstract Bundle getAdMetadata();

    public abstract void setAdClickListener(AdClickListener listener);

    public abstract void setRewardListener(RewardListener listener);

    public abstract void setAppEventListener(AppEventListener listener);

    public abstract AppEventListener getAppEventListener();

    public abstract void setPurchaseListener(PurchaseListener listener);

    public abstract void setRenderListener(RenderListener listener);

    public abstract void setVideoOptions(VideoOptions options);
}
