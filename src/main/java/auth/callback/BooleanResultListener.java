/*
 * Forwards the Boolean result of an activity-result launch to the auth screen's
 * cameraPermissionConsumer, and does nothing when that consumer is null.
 */
package auth.callback;

import androidx.activity.result.ActivityResultCallback;

import app.web.BooleanResultConsumer;

import com.drabemex.sk00700.view.intro.auth.AuthActivity;

public final class BooleanResultListener implements ActivityResultCallback {
   public final AuthActivity activity;

   public BooleanResultListener(AuthActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Object result) {
      AuthActivity activity = this.activity;
      Boolean value = (Boolean) result;
      // The consumer is read when the result arrives, so one assigned after this listener was
      // created is still used.
      BooleanResultConsumer consumer = activity.cameraPermissionConsumer;
      if (consumer != null) {
         consumer.accept(value);
      }
   }
}
