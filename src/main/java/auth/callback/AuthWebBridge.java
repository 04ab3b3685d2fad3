/*
 * Routes actions sent from the authentication web page to the auth screen, comparing each action
 * name without regard to case. For loginComplete, data is parsed as JSON: a userToken is saved
 * first, then url is checked, then page, and the first of these two that is present decides where
 * navigation goes. The other actions navigate directly. The constructor leaves activity unset, and
 * every use casts it to AuthActivity, so it must be assigned before handle runs; context is only
 * used for preference writes.
 */
package auth.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import prefs.PrefsStore;
import app.webbridge.callback.WebBridgeCallback;

import com.drabemex.sk00700.view.intro.PushNotificationActivity;
import com.drabemex.sk00700.view.intro.auth.AuthActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthWebBridge implements WebBridgeCallback {
   public AuthView activity;
   public Context context;

   public AuthWebBridge(Context context) {
      this.context = context;
   }

   // Handles actions sent from the authentication web page.
   @Override
   public final void handle(String action, String data) {
      if (action.equalsIgnoreCase("loginComplete")) {
         try {
            JSONObject json = new JSONObject(data);
            String value;
            // The token is saved only when it is present, non-empty and not the literal text
            // "null", and the url or page step still runs afterwards.
            if (!json.isNull("userToken")) {
               value = json.getString("userToken");
               if (!value.isEmpty() && !value.equalsIgnoreCase("null")) {
                  PrefsStore.putString(this.context, "USER_TOKEN", value);
               }
            }

            // If the JSON has neither url nor page, only the token save takes effect.
            if (!json.isNull("url")) {
               value = json.getString("url");
               if (value == null) {
                  return;
               }

               // Any url other than "/" is loaded inside the auth screen; "/" means leave it,
               // either by finishing back to the caller in the ChangeNumber flow or by opening the
               // main screen.
               if (!value.equalsIgnoreCase("/")) {
                  ((AuthActivity)this.activity).loadPage(value);
                  return;
               }

               String reason = ((AuthActivity)this.activity).reason;
               if (reason != null && reason.equalsIgnoreCase("ChangeNumber")) {
                  ((AuthActivity)this.activity).finish();
                  return;
               }

               ((AuthActivity)this.activity).openMainActivity();
               return;
            }

            // This is reached only when url is missing or is JSON null.
            if (!json.isNull("page")) {
               value = json.getString("page");
               String reason = ((AuthActivity)this.activity).reason;
               if (reason != null && reason.equalsIgnoreCase("ChangeNumber")) {
                  Intent intent = new Intent();
                  intent.putExtra("page", value);
                  Activity resultActivity = (AuthActivity)this.activity;
                  // The page goes back to the caller rather than into prefs.
                  resultActivity.setResult(Activity.RESULT_OK, intent);
                  resultActivity.finish();
                  return;
               }

               // Outside the ChangeNumber flow, the page is stored under KEY_PAGE before the main
               // screen opens.
               PrefsStore.putString(this.context, "KEY_PAGE", value);
               ((AuthActivity)this.activity).openMainActivity();
               return;
            }
         } catch (JSONException e) {
            // Malformed JSON is logged and the action is dropped without navigating.
            e.printStackTrace();
            return;
         }
      } else {
         if (action.equalsIgnoreCase("gotoTab")) {
            ((AuthActivity)this.activity).openMainActivity();
            return;
         }

         if (action.equalsIgnoreCase("KCBCert")) {
            ((AuthActivity)this.activity).loadPage("/cert");
            return;
         }

         // The push permission screen is started, then the popup dialog is dismissed on the UI
         // thread, then the term-agree page is loaded.
         if (action.equalsIgnoreCase("showPushPermission")) {
            AuthActivity authActivity = (AuthActivity)this.activity;
            authActivity.startActivity(new Intent(authActivity, PushNotificationActivity.class));
            AuthActivity uiActivity = (AuthActivity)this.activity;
            uiActivity.runOnUiThread(new DismissDialogTask(uiActivity));
            ((AuthActivity)this.activity).loadPage("/user-setting/change-number/term-agree");
            return;
         }

         // The raw data string is used directly as the page path.
         if (action.equalsIgnoreCase("popupWebView")) {
            ((AuthActivity)this.activity).loadPage(data);
            return;
         }
      }

   }
}
