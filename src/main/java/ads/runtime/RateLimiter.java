/*
 * Allows an action at most once per interval, timed with elapsedRealtime under a lock.
 */
package ads.runtime;

import android.os.SystemClock;

import services.AdServices;

import javax.annotation.concurrent.GuardedBy;

@InternalApi
public final class RateLimiter {
    public long intervalMillis;
    public Object lock = new Object();
    @GuardedBy(value="mLock")
    public long lastActionTime = Long.MIN_VALUE;

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final boolean tryAcquire() {
        synchronized (this.lock) {
            AdServices.getClock().getClass();
            long now = SystemClock.elapsedRealtime();
            // With a 1000 interval and a last action at 5000, a call at 5999 is refused. A call at
            // 6000 passes and becomes the new last time. Refused calls leave lastActionTime
            // unchanged.
            if (this.lastActionTime + this.intervalMillis > now) {
                return false;
            }
            this.lastActionTime = now;
            return true;
        }
    }
}
