package app.webview;

import event.EventFragment;

import app.web.BooleanResultConsumer;

/**
 * Forwards a single permission's Boolean result to the fragment's current consumer. A result that
 * arrives after the consumer was cleared is dropped.
 */
public final class BooleanResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final EventFragment fragment;

    public BooleanResultCallback(EventFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        EventFragment webViewFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        BooleanResultConsumer booleanResultConsumer = webViewFragment.onPermissionResult;
        if (booleanResultConsumer != null) {
            booleanResultConsumer.accept(bool);
        }
    }
}
