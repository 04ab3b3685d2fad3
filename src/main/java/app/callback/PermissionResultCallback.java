/*
 * Forwards the Boolean from a single-permission request to the fragment's permissionCallback, read
 * at delivery time. A consumer set after registration still receives the result, and a null
 * consumer drops it.
 */
package app.callback;

import androidx.activity.result.ActivityResultCallback;

import app.web.HomeFragment;

/**
 * Hands the home tab's single-permission result to its consumer.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final HomeFragment fragment;

    public PermissionResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (fragment.permissionCallback != null) {
            fragment.permissionCallback.accept(granted);
        }
    }
}
