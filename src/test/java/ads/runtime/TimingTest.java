/*
 * Tests pacing and timing helpers against Robolectric's controllable clock and main looper. It
 * covers RateLimiter's one action per interval, AdTimingTracker's event serialization and
 * parameter merging, and AdRefreshScheduler's single pending refresh. Time is advanced explicitly,
 * either with ShadowSystemClock or by idling the main looper for a set span. Each assertion
 * therefore sits on an exact millisecond boundary.
 */
package ads.runtime;

import static org.junit.Assert.*;

import android.app.Application;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import app.ads.AdRefreshScheduler;
import services.AdServices;

/** Timing and pacing: the rate limiter, the timing tracker and the refresh scheduler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimingTest {

    @Test
    public void rateLimiterAllowsOneActionPerInterval() {
        RateLimiter limiter = new RateLimiter(1000);
        assertTrue(limiter.tryAcquire());
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        // 999 ms after the first acquire the interval of 1000 has not passed, so the call is
        // refused.
        assertFalse(limiter.tryAcquire());
        // the refused call did not move the window
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // At exactly 1000 ms after the first acquire, the call is allowed, so the interval
        // boundary counts as passed.
        assertTrue(limiter.tryAcquire());
    }

    @Test
    public void eventsSerializeAsDurationsFromTheirParentAndAreConsumed() {
        AdTimingTracker tracker = new AdTimingTracker(true, "load", "banner");
        TimingEvent root = tracker.createEvent(1000);
        tracker.addEvents(root, 1250, "load");
        // Durations are measured from the parent's time: 1250 minus 1000 gives load.250.
        assertEquals("load.250", tracker.serializeEvents());
        // serializeEvents removes the events it wrote, so an immediate second call returns an
        // empty string.
        assertEquals("", tracker.serializeEvents());
        tracker.addEvents(root, 1005, "a");
        tracker.addEvents(root, 1007, "b");
        tracker.addEvents(null, 1008, "root");
        tracker.addEvents(root, 0, "unset");
        tracker.endTag = "end";
        // a at 1005 and b at 1007 give 5 and 7. The parentless event and the one at time 0 do not
        // appear, and endTag is appended last.
        assertEquals("a.5,b.7,end", tracker.serializeEvents());
        assertTrue(tracker.addEventsIfEnabled(tracker.createNowEvent(), "now"));
        AdTimingTracker disabled = new AdTimingTracker(false, "load", "banner");
        // A disabled tracker hands out null events and refuses to add any, returning false.
        assertNull(disabled.createEvent(1000));
        assertFalse(disabled.addEventsIfEnabled(root, "x"));
    }

    @Test
    public void paramsAreStoredAndMergedOnlyUnderAMergeConfig() {
        AdTimingTracker parent = new AdTimingTracker(true, "show", "banner");
        AdTimingTracker child = new AdTimingTracker(true, "load", "banner");
        child.parentTracker = parent;
        child.addParam("k", "v");
        // With no merge config in the SDK state, addParam stores nothing. getAllParams then
        // returns the params map itself rather than a combined map.
        assertFalse(child.params.containsKey("k"));
        assertSame(child.params, child.getAllParams());
        ParamMergeConfig config = new ParamMergeConfig();
        config.mergers.put("k", (oldValue, newValue) -> oldValue == null ? newValue : oldValue + "|" + newValue);
        // The config lives in shared SDK state, so it is cleared in finally to keep it from
        // leaking into other tests.
        AdServices.getSdkState().paramMergeConfig = config;
        try {
            child.addParam("k", "v");
            child.addParam("k", "w");
            // The merger joins v and w with a bar. The empty value leaves v|w unchanged, so empty
            // values never reach the merger.
            child.addParam("k", "");
            parent.addParam("p", "1");
            Map<String, String> all = child.getAllParams();
            // getAllParams also adds the tracker's action and the parent tracker's params to its
            // own.
            assertEquals("load", all.get("action"));
            assertEquals("1", all.get("p"));
            assertEquals("v|w", all.get("k"));
        } finally {
            AdServices.getSdkState().paramMergeConfig = null;
        }
    }

    @Test
    public void onlyOneRefreshIsPendingAndRunningItAllowsTheNext() {
        List<AdLoadRequest> refreshed = new ArrayList<>();
        app.ads.MivoNorHost host = refreshed::add;
        AdRefreshScheduler scheduler = new AdRefreshScheduler(host);
        AdLoadRequest first = new AdLoadRequest() {};
        AdLoadRequest second = new AdLoadRequest() {};
        scheduler.scheduleRefresh(first, 1000);
        // A second request while one is pending is dropped, even with a shorter delay. Nothing
        // fires at 999 ms and only first fires at 1000.
        scheduler.scheduleRefresh(second, 10);
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertTrue(refreshed.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(first), refreshed);
        // first has already run, so nothing is pending and this request is accepted.
        scheduler.scheduleRefresh(second, 10);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(first, second), refreshed);
        // While paused, no refresh reaches the host, so the count stays at 2.
        scheduler.paused = true;
        scheduler.scheduleRefresh(first, 10);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(2, refreshed.size());
    }
}
