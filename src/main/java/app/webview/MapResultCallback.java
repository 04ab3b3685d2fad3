/*
 * Passes a multi-permission result, cast to Map, to the fragment's current onMapResult consumer;
 * once that consumer is cleared, the result is dropped silently.
 */
package app.webview;

import event.EventFragment;

import app.web.MapResultConsumer;

import java.util.Map;

public final class MapResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final EventFragment fragment;

    public MapResultCallback(EventFragment eventFragment) {
        this.fragment = eventFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map map = (Map) obj;
        MapResultConsumer mapResultConsumer = this.fragment.onMapResult;
        if (mapResultConsumer != null) {
            mapResultConsumer.accept(map);
        }
    }
}
