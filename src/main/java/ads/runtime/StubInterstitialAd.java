/*
 * Do-nothing interstitial ad manager that never loads and is never ready or loading. It ignores
 * every setter except setAdListener and returns null from most getters. loadAd instead logs a
 * message and posts a failure notifier to the UI thread.
 */
package ads.runtime;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class StubInterstitialAd extends AdManagerStub {
    /**
     * Set only by setAdListener; getAdListener still returns null, so this field is the only place
     * the listener is kept.
     */
    public AdEventListener adListener;

    @Override
    public void pause() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void showInterstitial() {

    }

    @Override
    public void setAdListener(AdEventListener listener) {
        this.adListener = listener;
    }

    @Override
    public void resume() {

    }

    @Override
    public void recordImpression() {

    }

    @Override
    public void setMetadataListener(AdMetadataListener callback) {

    }

    @Override
    public void setCorrelationIdProvider(CorrelationIdProvider provider) {

    }

    @Override
    public void setManualImpressionsEnabled(boolean enabled) {

    }

    @Override
    public void setAdSize(AdSizeParcel size) {

    }

    @Override
    public void setImmersiveMode(boolean enabled) {

    }

    @Override
    public void setUserId(String userId) {

    }

    @Override
    public String getAdapterClassName() {
        return null;
    }

    @Override
    public AdSizeParcel getAdSize() {
        return null;
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public VideoControllerBinder getVideoController() {
        return null;
    }

    @Override
    public String getResponseId() {
        return null;
    }

    @Override
    public void setAdClickListener(AdClickListener loader) {

    }

    @Override
    public AdEventListener getAdListener() {
        return null;
    }

    @Override
    public IObjectWrapper getAdFrame() {
        return null;
    }

    @Override
    public boolean loadAd(AdRequestData request) {
        // Loading always fails: the message is logged, a LoadFailureNotifier for this stub is
        // posted to the UI-thread handler, and false is returned at once. The notifier therefore
        // runs on the UI thread, not inside this call.
        AdLog.logMessage("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        UiThread.handler.post(new LoadFailureNotifier(this));
        return false;
    }

    @Override
    public Bundle getAdMetadata() {
        // Unlike the other getters, returns a new empty Bundle on each call instead of null.
        return new Bundle();
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean isLoading() {
        // Reports not loading even right after loadAd, since no load is ever started.
        return false;
    }

    @Override
    public void setRewardListener(RewardListener listener) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void setAppEventListener(AppEventListener callback) {

    }

    @Override
    public AppEventListener getAppEventListener() {
        return null;
    }

    @Override
    public void setPurchaseListener(PurchaseListener listener) {

    }

    @Override
    public void release() {

    }

    @Override
    public void setRenderListener(RenderListener event) {

    }

    @Override
    public void setVideoOptions(VideoOptions def) {

    }

    /**
     * destroy, like release, changes no state, so later calls behave as before.
     */
    @Override
    public void destroy() {

    }
}
