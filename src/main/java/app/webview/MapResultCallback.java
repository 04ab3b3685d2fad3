package app.webview;

import event.EventFragment;

import app.web.MapResultConsumer;

import java.util.Map;

/**
 * Forwards a multi-permission result map to the fragment's current consumer. Once the fragment has
 * cleared that consumer, the result is dropped.
 */
public final class MapResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final EventFragment fragment;

    public MapResultCallback(EventFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        EventFragment webViewFragment = this.fragment;
        Map map = (Map) obj;
        MapResultConsumer mapResultConsumer = webViewFragment.onMapResult;
        if (mapResultConsumer != null) {
            mapResultConsumer.accept(map);
        }
    }
}
