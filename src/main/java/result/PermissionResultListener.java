/*
 * The more tab's single-permission launcher calls this, and it passes the granted flag to the
 * fragment's camera permission consumer.
 */
package result;

import androidx.activity.result.ActivityResultCallback;

import more.MoreFragment;

/**
 * Hands the more tab's single-permission result to its consumer.
 */
public final class PermissionResultListener implements ActivityResultCallback<Boolean> {
    public final MoreFragment fragment;

    public PermissionResultListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // The consumer is null before onViewCreated and after onDestroy, so a result that arrives
        // then is dropped.
        if (fragment.cameraPermissionConsumer != null) {
            fragment.cameraPermissionConsumer.accept(granted);
        }
    }
}
