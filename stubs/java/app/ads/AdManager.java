// Stand-in for the ad SDK's ad manager built by NativeAdBuilder: keeps its listeners and the last ad loaded or queued.
package app.ads;

import android.content.Context;

import ads.runtime.AdListener;
import ads.runtime.AdLoadRequest;
import ads.runtime.AdLoader;
import ads.runtime.AdManagerListener;
import ads.runtime.AdMetadataListener;
import ads.runtime.AdMetadataSetter;
import ads.runtime.AdRequestInfo;
import ads.runtime.AdSize;
import ads.runtime.AppEventSender;
import ads.runtime.AppInstallAdListener;
import ads.runtime.ContentAdListener;
import ads.runtime.CustomClickListener;
import ads.runtime.CustomTemplateAdListener;
import ads.runtime.NativeAdOptions;
import ads.runtime.VideoController;
import androidx.collection.SimpleArrayMap;

public class AdManager implements AdLoader {
    public final Object lock = new Object();
    public Object adLoader;
    public final Context context;
    public final String adUnitId;
    public final ContentAdListener contentAdListener;
    public final AppInstallAdListener appInstallAdListener;
    public final SimpleArrayMap<String, CustomTemplateAdListener> customTemplateCallbacks;
    public AdLoadRequest loadedAd;
    public AdLoadRequest queuedAd;
    public int queueMode;

    public AdManager(Context context, String adUnitId, AdSize adSize, AdRequestInfo requestInfo, AppEventSender appEventSender, VideoController videoController, ContentAdListener contentAdListener, AppInstallAdListener appInstallAdListener, SimpleArrayMap<String, CustomTemplateAdListener> customTemplateCallbacks, SimpleArrayMap<String, CustomClickListener> customClickCallbacks, AdListener adListener, NativeAdOptions nativeAdOptions, AdConnector connector, AdMetadataListener metadataListener, AdMetadataSetter metadataSetter, AdManagerListener managerListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.contentAdListener = contentAdListener;
        this.appInstallAdListener = appInstallAdListener;
        this.customTemplateCallbacks = customTemplateCallbacks;
    }

    public static void loadAd(AdManager manager, AdLoadRequest ad) {
        manager.loadedAd = ad;
    }

    public static void queueAd(AdManager manager, AdLoadRequest ad, int mode) {
        manager.queuedAd = ad;
        manager.queueMode = mode;
    }
}
