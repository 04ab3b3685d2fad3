/*
 * Forwards the map result of an activity-result launch to the auth screen's
 * photoPermissionConsumer, and skips it when that consumer is null.
 */
package auth.callback;

import androidx.activity.result.ActivityResultCallback;

import app.web.MapResultConsumer;

import com.drabemex.sk00700.view.intro.auth.AuthActivity;

import java.util.Map;

public final class MapResultListener implements ActivityResultCallback {
   public final AuthActivity activity;

   public MapResultListener(AuthActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Object result) {
      AuthActivity activity = this.activity;
      Map map = (Map) result;
      // The consumer is read when the result arrives, so a later assignment is honoured.
      MapResultConsumer consumer = activity.photoPermissionConsumer;
      if (consumer != null) {
         consumer.accept(map);
      }
   }
}
