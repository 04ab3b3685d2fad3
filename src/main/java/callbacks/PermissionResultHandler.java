/*
 * Passes the permission-name-to-granted map from a multiple-permission request to the main
 * activity's photoPermissionConsumer.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.drabemex.sk00700.view.main.MainActivity;

import java.util.Map;

/**
 * Hands the main screen's multiple-permission result to its map consumer.
 */
public final class PermissionResultHandler implements ActivityResultCallback<Map<String, Boolean>> {
    public final MainActivity activity;

    public PermissionResultHandler(MainActivity main) {
        this.activity = main;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // The consumer is read at delivery time; when none is set, the result is dropped.
        if (activity.photoPermissionConsumer != null) {
            activity.photoPermissionConsumer.accept(result);
        }
    }
}
