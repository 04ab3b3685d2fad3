// Stand-in for the ad SDK's clock: reads SystemClock.
package services;

import android.os.SystemClock;

public final class Clock {
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
