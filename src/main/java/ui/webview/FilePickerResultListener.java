package ui.webview;

import androidx.activity.result.b_2;

import app.web.MapResultConsumer;

import java.util.Map;

/**
 * Receives the map from the RequestPermissionsContract launcher registered in WebViewFragment.
 */
public final class FilePickerResultListener implements b_2 {
    public final WebViewFragment fragment;

    public FilePickerResultListener(WebViewFragment fragment) {
        super();
        this.fragment = fragment;  // final field
    }

    @Override
    public final void b(Object result) {
        // Unchecked cast to the permission-name-to-granted map delivered by that contract.
        Map<String, Boolean> results = (Map<String, Boolean>) result;
        WebViewFragment owner = this.fragment;
        MapResultConsumer cb = owner.permissionCallback;
        // The callback is null before M runs and again after D clears it; the result is dropped in
        // both cases.
        if (cb != null) {
            cb.accept(results);
        }
    }
}
