/*
 * Passes the boolean outcome of a permission request launched from MainActivity on to the
 * activity's cameraPermissionConsumer.
 */
package app.main.handlers;

import androidx.activity.result.ActivityResultCallback;

import com.drabemex.sk00700.view.main.MainActivity;

public final class MainResultHandler implements ActivityResultCallback {
    public final MainActivity activity;

    public MainResultHandler(MainActivity main) {
        this.activity = main;
    }

    @Override
    public void onActivityResult(Object result) {
        // The cast assumes the launcher delivers a Boolean, as a single-permission request
        // contract does; any other result type throws ClassCastException.
        Boolean granted = (Boolean) result;
        // With no camera permission consumer set, the result is dropped.
        if (activity.cameraPermissionConsumer != null) {
            activity.cameraPermissionConsumer.accept(granted);
        }
    }
}
