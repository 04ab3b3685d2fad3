/*
 * Tests device-facing helpers under Robolectric, using its shadows of the audio manager,
 * activities, the application's started-activity queue and external storage to observe the
 * effects. Each test builds a helper directly, triggers it, and compares the recorded
 * notifications, the started intent, the window flags or the helper's state fields. The shared
 * calls list keeps notifications and reports in order.
 */
package ads.runtime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.CalendarContract;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowEnvironment;

/** Device actions: audio focus, keep-screen-on, calendar and share intents, storage, permissions, crash reporting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void audioFocusFollowsPlayMuteAndVolumeAndNotifiesOnChanges() {
        AudioFocusController[] holder = new AudioFocusController[1];
        AudioFocusController controller = holder[0] = new AudioFocusController(app, new AdOwner() {
            @Override
            public void notifyChanged() {
                // Reads focus through the holder because the controller is not yet assigned while
                // the anonymous owner is being built. holder[0] is set in the same statement,
                // before any notification can run.
                calls.add(holder[0].focused);
            }
        });
        ShadowAudioManager audio = shadowOf(app.getSystemService(AudioManager.class));
        // With no play request, this first update changes nothing and sends no notification.
        controller.updateFocus();
        controller.playRequested = true;
        controller.updateFocus();
        // Requesting playback asks for transient focus.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, audio.getLastAudioFocusRequest().durationHint);
        controller.updateFocus();
        controller.muted = true;
        controller.updateFocus();
        // Muting abandons focus, with the controller itself as the listener.
        assertSame(controller, audio.getLastAbandonedAudioFocusListener());
        controller.muted = false;
        controller.volume = 0f;
        controller.updateFocus();
        controller.volume = 1f;
        // Makes the next focus request fail.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        controller.updateFocus();
        controller.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        controller.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // The entries are the focused value seen at each notification. Updates that change nothing
        // add no entry.
        assertEquals(Arrays.asList(true, false, false, true, false), calls);
    }

    @Test
    public void keepScreenOnIsAddedOnlyWhenTheWindowLacksIt() {
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenOnController added = runFlagSetter(plain);
        // Flag 128 is the keep-screen-on window flag, and the setter added it.
        assertTrue((plain.getWindow().getAttributes().flags & 128) != 0);
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(added.flagAdded, added.keptOnBefore, added.active));
        Activity keptOn = Robolectric.buildActivity(Activity.class).setup().get();
        keptOn.getWindow().addFlags(128);
        // When the window already has the flag, the setter records that fact and adds nothing, so
        // clearing the flag later can leave it in place.
        ScreenOnController kept = runFlagSetter(keptOn);
        assertEquals(Arrays.asList(false, true, true), Arrays.asList(kept.flagAdded, kept.keptOnBefore, kept.active));
        // With no activity there is no window to change, yet the controller is still marked
        // active.
        assertTrue(runFlagSetter(null).active);
    }

    @Test
    public void calendarClickOpensTheEventEditorWithSetTimesOnly() {
        CalendarEvent event = new CalendarEvent(app);
        event.title = "Sale";
        event.location = "Seoul";
        // A begin time of 0 still counts as set. The getLongExtra default of -5 proves the extra
        // was written.
        event.beginTime = 0;
        new CalendarEventClickListener(event).onClick(null, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, intent.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.getData());
        assertEquals(0L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, -5));
        // An end time that was never set produces no extra.
        assertFalse(intent.hasExtra(CalendarContract.EXTRA_EVENT_END_TIME));
        // The intent is started from the application context, which needs a new task.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void shareClickOpensAChooserForThePlainText() {
        // The chooser wraps a send intent, and its title is the one checked below.
        new ShareDialogClickListener(new ShareDialogHost(app), "look").onClick(null, 1);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // Reads the wrapped send intent out of the chooser's extras.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Arrays.asList(Intent.ACTION_SEND, "text/plain", "look"), Arrays.asList(send.getAction(), send.getType(), send.getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Test
    public void storageCheckAndWebPermissionMap() {
        ShadowEnvironment.setExternalStorageState("mounted");
        // Only the "mounted" state counts as available.
        assertEquals(Boolean.TRUE, new StorageMountedChecker().call());
        ShadowEnvironment.setExternalStorageState("removed");
        assertEquals(Boolean.FALSE, new StorageMountedChecker().call());
        // Maps the web resource names for audio and video capture to the platform's microphone and
        // camera permissions.
        assertEquals(Arrays.asList("android.permission.RECORD_AUDIO", "android.permission.CAMERA"), Arrays.asList(
                WebPermissionMapper.PERMISSION_MAP.get("android.webkit.resource.AUDIO_CAPTURE"), WebPermissionMapper.PERMISSION_MAP.get("android.webkit.resource.VIDEO_CAPTURE")));
    }

    @Test
    public void uncaughtExceptionsReachThePreviousHandlerEvenWhenReportingFails() {
        // The previous handler records the throwable itself, so the assertion shows it was passed
        // on unchanged.
        Thread.UncaughtExceptionHandler previous = (thread, t) -> calls.add(t);
        CrashReporter failing = new CrashReporter() {
            @Override
            public void report(Throwable t) {
                calls.add("report");
                throw new IllegalStateException("reporter down");
            }
        };
        Throwable boom = new RuntimeException("boom");
        // The reporter throws, yet the previous handler still receives boom.
        new UncaughtExceptionReporter(failing, previous).uncaughtException(Thread.currentThread(), boom);
        // With no previous handler, the call only reports and does not rethrow the reporter's
        // failure.
        new UncaughtExceptionReporter(failing, null).uncaughtException(Thread.currentThread(), boom);
        assertEquals(Arrays.asList("report", boom, "report"), calls);
    }

    /**
     * The setter gets only the overlay and reaches the controller through
     * overlay.windowController. The controller is therefore attached before run, which executes
     * synchronously.
     */
    private static ScreenOnController runFlagSetter(Activity activity) {
        AdOverlay overlay = new AdOverlay(activity);
        ScreenOnController controller = new ScreenOnController(overlay);
        overlay.windowController = controller;
        new WindowFlagSetter(overlay).run();
        return controller;
    }
}
