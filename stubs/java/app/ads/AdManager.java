// Stand-in for the ad SDK's ad manager built by NativeAdBuilder: keeps its listeners and the last ad loaded or queued.
package app.ads;

import android.content.Context;

import ads.runtime.c30;
import ads.runtime.cy;
import ads.runtime.g40;
import ads.runtime.j40;
import ads.runtime.ja0;
import ads.runtime.ma_2;
import ads.runtime.n40;
import ads.runtime.pz;
import ads.runtime.q40;
import ads.runtime.qy;
import ads.runtime.t40;
import ads.runtime.ty;
import ads.runtime.v40;
import ads.runtime.zx;
import androidx.collection.SimpleArrayMap;
import r3.j_2;

public class AdManager implements ty {
    public final Object lock = new Object();
    public Object adLoader;
    public final Context context;
    public final String adUnitId;
    public final v40 publisherAdListener;
    public final j40 adListener;
    public final SimpleArrayMap<String, q40> customTemplateCallbacks;
    public zx loadedAd;
    public zx queuedAd;
    public int queueMode;

    public AdManager(Context context, String adUnitId, ja0 adSize, ma_2 requestInfo, qy appEventSender, g40 videoController, v40 contentAdListener, j40 adListener, SimpleArrayMap<String, q40> customTemplateCallbacks, SimpleArrayMap<String, n40> customClickCallbacks, c30 publisherAdListener, pz nativeAdOptions, AdConnector connector, t40 metadataListener, cy metadataSetter, j_2 managerListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.publisherAdListener = contentAdListener;
        this.adListener = adListener;
        this.customTemplateCallbacks = customTemplateCallbacks;
    }

    public static void loadAd(AdManager manager, zx ad) {
        manager.loadedAd = ad;
    }

    public static void queueAd(AdManager manager, zx ad, int mode) {
        manager.queuedAd = ad;
        manager.queueMode = mode;
    }
}
