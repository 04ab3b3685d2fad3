// Stand-in for the ad SDK's native ad view delegate: keeps the asset views and the ad of one ad view.
package ads.runtime;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import dynamic.ObjectUnwrapper;
import dynamic.WrappedObject;

public class NativeAdViewDelegate extends NativeAdViewDelegateStub {
    public final Object lock = new Object();
    public ViewGroup adView;
    public Map<String, WrappedObject> assetViews = new HashMap<>();
    public Map<String, View> clickableViews = new HashMap<>();
    public Point touchPoint;
    public View.OnClickListener clickListener;
    public View trackingView;
    public Object clickTracker;
    public NativeAdEngine nativeAd;

    public NativeAdViewDelegate(ViewGroup adView) {
        this.adView = adView;
    }

    public void setAssetView(String name, WrappedObject view) {
        synchronized (lock) {
            if (assetViews != null) {
                assetViews.put(name, view);
            }
        }
    }

    public WrappedObject getAssetView(String name) {
        synchronized (lock) {
            return assetViews == null ? null : assetViews.get(name);
        }
    }

    public void setNativeAd(WrappedObject ad) {
        synchronized (lock) {
            nativeAd = (NativeAdEngine) ObjectUnwrapper.unwrap(ad);
        }
    }

    public void handleViewAction() {
    }
}
