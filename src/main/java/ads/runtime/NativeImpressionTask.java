/*
 * Holds a source and a data object whose types depend on the constructor: either a RecordSet with
 * a list of records, or a native ad request with its JSON payload.
 */
package ads.runtime;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import records.Record;
import records.RecordSet;

public final class NativeImpressionTask implements AsyncTransform {
    public Object source;
    public Object data;

    public NativeImpressionTask(RecordSet source) {
        this.source = source;
        this.data = new ArrayList<>();
    }

    public NativeImpressionTask(NativeAdRequest source, JSONObject data) {
        this.source = source;
        this.data = data;
    }

    @Override
    public FutureValue apply(Object data) throws JSONException {
        NativeAdRequest source = (NativeAdRequest) this.source;
        JSONObject origin = (JSONObject) this.data;
        JsInvoker target = (JsEngine) data;

        // The ad id is written into the stored JSON itself, which is then passed to the JavaScript
        // handler. The returned future is already complete with a new empty object.
        origin.put("ads_id", source.adsId);
        target.invoke("google.afma.nativeAds.handleDownloadedImpressionPing", origin);
        JSONObject response = new JSONObject();

        return new ImmediateFuture<>(response);
    }

    /**
     * Only valid after the RecordSet constructor; otherwise data is a JSONObject and the cast
     * fails.
     */
    @SuppressWarnings("unchecked")
    public final void addItem(Record asset) {
        ((ArrayList) this.data).add(asset);
    }
}
