// Stand-in for the ad SDK's app utilities: the main-thread handler and starting an activity.
package ads.runtime;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class AppUtils {
    public static final Handler mainHandler = UiThread.handler;

    public static void startActivity(Context context, Intent intent) {
        AdUtilities.launchIntent(context, intent);
    }
}
