package ui.webview;

import more.MoreFragment;

import androidx.activity.result.ActivityResultCallback;

import app.web.MapResultConsumer;

import java.util.Map;

/**
 * Receives the map from the RequestPermissionsContract launcher registered in MoreFragment.
 */
public final class FilePickerResultListener implements ActivityResultCallback {
    public final MoreFragment fragment;

    public FilePickerResultListener(MoreFragment fragment) {
        super();
        this.fragment = fragment;  // final field
    }

    @Override
    public final void onActivityResult(Object result) {
        // Unchecked cast to the permission-name-to-granted map delivered by that contract.
        Map<String, Boolean> results = (Map<String, Boolean>) result;
        MoreFragment owner = this.fragment;
        MapResultConsumer cb = owner.permissionCallback;
        // The callback is null before M runs and again after D clears it; the result is dropped in
        // both cases.
        if (cb != null) {
            cb.accept(results);
        }
    }
}
