package app.webview;

import app.web.MapResultConsumer;

import java.util.Map;

/**
 * Forwards a multi-permission result map to the fragment's current consumer. Once the fragment has
 * cleared that consumer, the result is dropped.
 */
public final class MapResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final WebViewFragment fragment;

    public MapResultCallback(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        WebViewFragment webViewFragment = this.fragment;
        Map map = (Map) obj;
        MapResultConsumer mapResultConsumer = webViewFragment.onMapResult;
        if (mapResultConsumer != null) {
            mapResultConsumer.accept(map);
        }
    }
}
