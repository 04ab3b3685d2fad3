// Stand-in for the ad SDK's native ad view delegate: keeps the asset views and the ad of one ad view.
package ads.runtime;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.HashMap;
import java.util.Map;

public class NativeAdViewDelegate extends NativeAdViewDelegateStub {
    public final Object lock = new Object();
    public ViewGroup adView;
    public Map<String, IObjectWrapper> assetViews = new HashMap<>();
    public Map<String, View> clickableViews = new HashMap<>();
    public Point touchPoint;
    public View.OnClickListener clickListener;
    public View trackingView;
    public Object clickTracker;
    public NativeAdEngine nativeAd;

    public NativeAdViewDelegate(ViewGroup adView) {
        this.adView = adView;
    }

    public void setAssetView(String name, IObjectWrapper view) {
        synchronized (lock) {
            if (assetViews != null) {
                assetViews.put(name, view);
            }
        }
    }

    public IObjectWrapper getAssetView(String name) {
        synchronized (lock) {
            return assetViews == null ? null : assetViews.get(name);
        }
    }

    public void setNativeAd(IObjectWrapper ad) {
        synchronized (lock) {
            nativeAd = (NativeAdEngine) ObjectWrapper.unwrap(ad);
        }
    }

    public void handleViewAction() {
    }
}
