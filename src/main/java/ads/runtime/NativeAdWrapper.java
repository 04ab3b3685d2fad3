/*
 * Adapts a NativeAdMapper to the remote unified mapper interface. Text, rating, flag and extras
 * getters return the mapper's fields directly. Image assets are copied into AdImageData objects,
 * and the video controller is exposed through its delegate. Views arrive as IObjectWrapper and are
 * unwrapped to View before use.
 */
package ads.runtime;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import assets.AdAssets;
import mediation.NativeAdMapper;
import video.PlaybackController;

/**
 * Exposes a native ad mapper through the remote mapper interface.
 */
@KeepClass
public final class NativeAdWrapper extends UnifiedMapperBase {

    /**
     * The getters dereference this directly, so it must not be null.
     */
    public final NativeAdMapper nativeAd;

    public NativeAdWrapper(NativeAdMapper unifiedNativeAd) {
        nativeAd = unifiedNativeAd;
    }

    @Override
    public final boolean hasVideoContent() {
        // Both video flags come straight from the mapper and are not derived from videoController.
        return nativeAd.hasVideoContent;
    }

    @Override
    public final boolean isVideo() {
        return nativeAd.isVideo;
    }

    @Override
    public final Bundle getExtras() {
        return nativeAd.extras;
    }

    @Override
    public final void trackView(IObjectWrapper wrappedView) {
        View view = (View) ObjectWrapper.unwrap(wrappedView);
        Objects.requireNonNull(nativeAd);
    }

    @Override
    public final IObjectWrapper getMediaView() {
        Objects.requireNonNull(nativeAd);
        return null;
    }

    @Override
    public final void trackViews(IObjectWrapper wrappedView, IObjectWrapper clickable, IObjectWrapper nonClickable) {
        HashMap clickableViews = (HashMap) ObjectWrapper.unwrap(clickable);
        HashMap nonClickableViews = (HashMap) ObjectWrapper.unwrap(nonClickable);
        View view = (View) ObjectWrapper.unwrap(wrappedView);
        Objects.requireNonNull(nativeAd);
    }

    @Override
    public final void untrackView(IObjectWrapper wrappedView) {
        // Unwrapping assumes the wrapper holds a View; any other type throws ClassCastException.
        nativeAd.untrackView((View) ObjectWrapper.unwrap(wrappedView));
    }

    @Override
    public final List getImages() {
        // A null image list gives null rather than an empty list, while an empty list gives a new
        // empty list.
        List<AdAssets.Image> list = nativeAd.images;
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            for (AdAssets.Image image : list) {
                // Each image is copied with its drawable, URI and scale, so the remote side
                // receives AdImageData rather than the mapper's asset type.
                arrayList.add(new AdImageData(image.getDrawable(), image.getUri(), image.getScale()));
            }
            return arrayList;
        }
        return null;
    }

    @Override
    public final String getBody() {
        return nativeAd.body;
    }

    @Override
    public final String getCallToAction() {
        return nativeAd.callToAction;
    }

    @Override
    public final RemoteVideoControl getVideoController() {
        PlaybackController controller = nativeAd.videoController;
        if (controller != null) {
            // Returns the controller's delegate, or null when the ad has no video controller.
            return controller.getDelegate();
        }
        return null;
    }

    @Override
    public final String getAdvertiser() {
        return nativeAd.advertiser;
    }

    @Override
    public final void destroy() {
        Objects.requireNonNull(nativeAd);
    }

    @Override
    public final double getStarRating() {
        // Returned as stored, with no range check.
        return nativeAd.starRating;
    }

    @Override
    public final IObjectWrapper getAdChoicesContent() {
        return null;
    }

    @Override
    public final String getStore() {
        return nativeAd.store;
    }

    @Override
    public final String getHeadline() {
        return nativeAd.headline;
    }

    @Override
    public final AdImage getIcon() {
        AdAssets.Image image = nativeAd.icon;
        if (image != null) {
            // The same copy as in getImages, applied to the single icon; a missing icon gives
            // null.
            return new AdImageData(image.getDrawable(), image.getUri(), image.getScale());
        }
        return null;
    }

    @Override
    public final IObjectWrapper getAdChoicesView() {
        Objects.requireNonNull(nativeAd);
        return null;
    }

    @Override
    public final void setView(IObjectWrapper wrappedView) {
        View view = (View) ObjectWrapper.unwrap(wrappedView);
        Objects.requireNonNull(nativeAd);
    }
}
