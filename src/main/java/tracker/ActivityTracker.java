/*
 * Tracks whether any of the app's activities is started, using one shared instance whose public
 * fields other code reads. Each start raises the count and marks the foreground. Each stop lowers
 * it, and only a count of zero marks the background, so stopping one activity while another is
 * started keeps the foreground state.
 */
package tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities. The push classes read the count, and state
 * {@link #STATE_BACKGROUND} (1002) as "no screen of the app is shown".
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final int STATE_FOREGROUND = 1001;
    public static final int STATE_BACKGROUND = 1002;

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public int activityCount = 0;
    public int state = STATE_BACKGROUND;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
        state = STATE_FOREGROUND;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives without a matching
        // start, for example if the callbacks were registered while an activity was already
        // started.
        if (activityCount > 0) {
            activityCount--;
        }
        if (activityCount == 0) {
            state = STATE_BACKGROUND;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
