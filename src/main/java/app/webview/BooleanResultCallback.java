/*
 * Passes a permission-request result, cast to Boolean, to the fragment's current
 * onPermissionResult consumer, and does nothing once that consumer has been cleared.
 */
package app.webview;

import event.EventFragment;

import app.web.BooleanResultConsumer;

public final class BooleanResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final EventFragment fragment;

    public BooleanResultCallback(EventFragment eventFragment) {
        this.fragment = eventFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Boolean granted = (Boolean) obj;
        // Read when the result arrives, not at construction, so the consumer set later in
        // onViewCreated is the one used.
        BooleanResultConsumer booleanResultConsumer = this.fragment.onPermissionResult;
        if (booleanResultConsumer != null) {
            booleanResultConsumer.accept(granted);
        }
    }
}
