package app.ads;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;
import r3.j_2;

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
import ads.runtime.u1_2;
import ads.runtime.v40;
import ads.runtime.xy;

/** Collects an ad's collaborators and builds an {@link AdManager} from them in {@link #h1}. */
@u1_2
public final class NativeAdBuilder extends xy {
    public qy appEventSender;
    public g40 videoController;
    public v40 contentAdListener;
    public j40 adListener;
    public t40 adMetadataListener;
    public cy adMetadataSetter;
    public j_2 onAdManagerListener;
    public c30 publisherAdListener;
    public pz nativeAdOptions;
    public final Context context;
    public final String adUnitId;
    public final ja0 adSize;
    public final ma_2 adRequestInfo;
    public SimpleArrayMap<String, q40> customTemplateCallbacks;
    public SimpleArrayMap<String, n40> customClickCallbacks;
    public final AdConnector connector;

    /**
     * Both callback maps start empty, and v2 is the only method here that adds to them.
     */
    public NativeAdBuilder(Context context, String adUnitId, ja0 adSize, ma_2 adRequestInfo, AdConnector connector) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.adRequestInfo = adRequestInfo;
        this.customTemplateCallbacks = new SimpleArrayMap<String, q40>();
        this.customClickCallbacks = new SimpleArrayMap<String, n40>();
        this.connector = connector;
    }

    @Override
    public final void D3(qy sender) {
        this.appEventSender = sender;
    }

    @Override
    public final void P3(pz options) {
        this.nativeAdOptions = options;
    }

    @Override
    public final void Q0(t40 metadataListener, cy metadataSetter) {
        this.adMetadataListener = metadataListener;
        this.adMetadataSetter = metadataSetter;
    }

    @Override
    public final void a1(g40 controller) {
        this.videoController = controller;
    }

    @Override
    public final ty h1() {
        // Each call builds a new AdManager from the fields as they are now. Any collaborator not
        // set by an earlier setter call is passed as null. The builder's own callback maps are
        // passed in.
        return new AdManager(this.context, this.adUnitId, this.adSize, this.adRequestInfo, this.appEventSender, this.videoController, this.contentAdListener, this.adListener, this.customTemplateCallbacks, this.customClickCallbacks, this.publisherAdListener, this.nativeAdOptions, this.connector, this.adMetadataListener, this.adMetadataSetter, this.onAdManagerListener);
    }

    @Override
    public final void o2(v40 listener) {
        this.contentAdListener = listener;
    }

    @Override
    public final void o4(j_2 listener) {
        this.onAdManagerListener = listener;
    }

    @Override
    public final void r3(c30 listener) {
        this.publisherAdListener = listener;
    }

    @Override
    public final void t2(j40 listener) {
        this.adListener = listener;
    }

    @Override
    public final void v2(String templateId, q40 templateCallback, n40 clickCallback) {
        // A null or empty ID throws before either map is touched. As a result, both maps only
        // receive non-empty keys, and each v2 call writes the same key to both.
        if (TextUtils.isEmpty(templateId)) {
            throw new IllegalArgumentException("Custom template ID for native custom template ad is empty. Please provide a valid template id.");
        }
        this.customTemplateCallbacks.put(templateId, templateCallback);
        this.customClickCallbacks.put(templateId, clickCallback);
    }
}
