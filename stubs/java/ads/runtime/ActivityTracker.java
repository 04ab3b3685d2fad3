// Stand-in for the ad SDK's tracker of the current activity.
package ads.runtime;

import android.content.Context;

public class ActivityTracker {
    public final Context context;

    public ActivityTracker(Context context) {
        this.context = context;
    }
}
