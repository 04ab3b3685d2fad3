// Stand-in for the ad SDK's utilities: starts an intent from any context.
package ads.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class AdUtilities {
    /** A context that is not an Activity needs a new task to start an activity. */
    public static void launchIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
