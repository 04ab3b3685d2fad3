// Stand-in for the ad SDK's service registry: the foreground tracker.
package registry;

import ads.runtime.ForegroundTracker;

public final class Services {
    private static final ForegroundTracker FOREGROUND_TRACKER = new ForegroundTracker();

    public static ForegroundTracker foregroundTracker() {
        return FOREGROUND_TRACKER;
    }
}
