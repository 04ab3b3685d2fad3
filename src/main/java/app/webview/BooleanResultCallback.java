package app.webview;

import app.web.BooleanResultConsumer;

/**
 * Forwards a single permission's Boolean result to the fragment's current consumer. A result that
 * arrives after the consumer was cleared is dropped.
 */
public final class BooleanResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final WebViewFragment fragment;

    public BooleanResultCallback(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        WebViewFragment webViewFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        BooleanResultConsumer booleanResultConsumer = webViewFragment.onPermissionResult;
        if (booleanResultConsumer != null) {
            booleanResultConsumer.accept(bool);
        }
    }
}
