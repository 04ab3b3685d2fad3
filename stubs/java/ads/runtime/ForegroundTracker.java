// Stand-in for the ad SDK's foreground tracker: the tracker of the current activity, if any.
package ads.runtime;

public class ForegroundTracker {
    public final Object lock = new Object();
    public ActivityTracker activityTracker;
}
