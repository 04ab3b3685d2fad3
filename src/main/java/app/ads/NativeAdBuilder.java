/*
 * Collects an ad loader's settings through setters and passes all of them to a new AdManager in
 * build. The context, ad unit id, size, request info and connector are fixed at construction.
 * Setters may run in any order and any number of times, and the last value wins. Each build call
 * makes a new AdManager from the values current at that moment.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import ads.runtime.AdListener;
import ads.runtime.AdLoader;
import ads.runtime.AdLoaderBuilder;
import ads.runtime.AdManagerListener;
import ads.runtime.AdMetadataListener;
import ads.runtime.AdMetadataSetter;
import ads.runtime.AdRequestInfo;
import ads.runtime.AdSize;
import ads.runtime.AdsMarker;
import ads.runtime.AppEventSender;
import ads.runtime.AppInstallAdListener;
import ads.runtime.ContentAdListener;
import ads.runtime.CustomClickListener;
import ads.runtime.CustomTemplateAdListener;
import ads.runtime.NativeAdOptions;
import ads.runtime.VideoController;

/** Collects an ad's collaborators and builds an {@link AdManager} from them in {@link #build}. */
@AdsMarker
public final class NativeAdBuilder extends AdLoaderBuilder {
    /**
     * Optional collaborators. Each stays null until its setter runs, and build passes null for any
     * that was never set.
     */
    public AppEventSender appEventSender;
    public VideoController videoController;
    public ContentAdListener contentAdListener;
    public AppInstallAdListener appInstallAdListener;
    public AdMetadataListener adMetadataListener;
    public AdMetadataSetter adMetadataSetter;
    public AdManagerListener adManagerListener;
    public AdListener adListener;
    public NativeAdOptions nativeAdOptions;
    /**
     * Required inputs, fixed at construction and passed unchanged to every AdManager this builder
     * creates.
     */
    public final Context context;
    public final String adUnitId;
    public final AdSize adSize;
    public final AdRequestInfo adRequestInfo;
    /**
     * Keyed by template id. Every key here also appears in customClickCallbacks, because
     * addCustomTemplate writes both maps with the same id.
     */
    public SimpleArrayMap<String, CustomTemplateAdListener> customTemplateCallbacks;
    public SimpleArrayMap<String, CustomClickListener> customClickCallbacks;
    public final AdConnector connector;

    /**
     * Both callback maps start empty, and addCustomTemplate is the only method here that adds to them.
     */
    public NativeAdBuilder(Context context, String adUnitId, AdSize adSize, AdRequestInfo adRequestInfo, AdConnector connector) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.adRequestInfo = adRequestInfo;
        this.customTemplateCallbacks = new SimpleArrayMap<String, CustomTemplateAdListener>();
        this.customClickCallbacks = new SimpleArrayMap<String, CustomClickListener>();
        this.connector = connector;
    }

    @Override
    public final void setAppEventSender(AppEventSender sender) {
        this.appEventSender = sender;
    }

    @Override
    public final void setNativeAdOptions(NativeAdOptions options) {
        this.nativeAdOptions = options;
    }

    @Override
    public final void setAdMetadataListener(AdMetadataListener metadataListener, AdMetadataSetter metadataSetter) {
        this.adMetadataListener = metadataListener;
        this.adMetadataSetter = metadataSetter;
    }

    @Override
    public final void setVideoController(VideoController controller) {
        this.videoController = controller;
    }

    @Override
    public final AdLoader build() {
        // build passes the builder's own map objects rather than copies made here. The argument
        // order must follow AdManager's constructor parameter order.
        return new AdManager(this.context, this.adUnitId, this.adSize, this.adRequestInfo, this.appEventSender, this.videoController, this.contentAdListener, this.appInstallAdListener, this.customTemplateCallbacks, this.customClickCallbacks, this.adListener, this.nativeAdOptions, this.connector, this.adMetadataListener, this.adMetadataSetter, this.adManagerListener);
    }

    @Override
    public final void setContentAdListener(ContentAdListener listener) {
        this.contentAdListener = listener;
    }

    @Override
    public final void setAdManagerListener(AdManagerListener listener) {
        this.adManagerListener = listener;
    }

    @Override
    public final void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    @Override
    public final void setAppInstallAdListener(AppInstallAdListener listener) {
        this.appInstallAdListener = listener;
    }

    @Override
    public final void addCustomTemplate(String templateId, CustomTemplateAdListener templateCallback, CustomClickListener clickCallback) {
        // A null or empty ID throws before either map is touched. As a result, both maps only
        // receive non-empty keys, and each addCustomTemplate call writes the same key to both.
        if (TextUtils.isEmpty(templateId)) {
            throw new IllegalArgumentException("Custom template ID for native custom template ad is empty. Please provide a valid template id.");
        }
        // Adding an id that is already present replaces both of its earlier callbacks.
        this.customTemplateCallbacks.put(templateId, templateCallback);
        this.customClickCallbacks.put(templateId, clickCallback);
    }
}
