package ui.webview;

import more.MoreFragment;

import androidx.activity.result.ActivityResultCallback;

import app.web.MapResultConsumer;

import java.util.Map;

/**
 * Receives the map from the RequestPermissionsContract launcher registered in MoreFragment.
 */
public final class PhotoPermissionResultListener implements ActivityResultCallback {
    public final MoreFragment fragment;

    public PhotoPermissionResultListener(MoreFragment fragment) {
        super();
        this.fragment = fragment;  // final field
    }

    @Override
    public final void onActivityResult(Object result) {
        // Unchecked cast to the permission-name-to-granted map delivered by that contract.
        Map<String, Boolean> results = (Map<String, Boolean>) result;
        MoreFragment owner = this.fragment;
        MapResultConsumer cb = owner.photoPermissionConsumer;
        // The consumer is null before onViewCreated runs and again after onDestroy clears it; the
        // result is dropped in both cases.
        if (cb != null) {
            cb.accept(results);
        }
    }
}
