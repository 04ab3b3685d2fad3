/*
 * Tests MainActivity's announcement popups, the unread-count notification and the network-loss
 * screen under Robolectric, with the stub server's default answers. Popups reach PopupActivity as
 * a parcelable list in the "Popup" extra of an activity started for result, and the chosen item
 * returns to MainActivity.onActivityResult as MENU and MENU_NO extras. The ONE_DAY preference
 * holds the value DateFormatter.format(null) returns once the user chooses not to see the notices
 * again that day, and with it set no popup list is started. badgeAfterStop stops the screen and
 * polls for the notification the app posts in the background.
 */
package com.drabemex.sk00700.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestSupport.advance;
import static support.TestSupport.grantAppPermissions;
import static support.TestSupport.waitFor;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.intro.IntroActivity;
import com.drabemex.sk00700.view.popup.PopupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.calls.Popup;
import menu.PopupAdapter;
import prefs.PrefsStore;
import support.DeviceProviders;
import support.TestSupport;
import util.DateFormatter;

/** Announcement popups and the unread badge from the stub server, and network loss. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // An empty TUTORIAL is the value MainActivity leaves after its first start, so the
        // tutorial popup stays closed in these tests.
        PrefsStore.put(app, "TUTORIAL", "");
        grantAppPermissions();
        DeviceProviders.calls();
    }

    /**
     * Uses peek to wait without taking the intent off the queue, then takes it so a later check
     * for null sees only newer starts.
     */
    private static Intent waitForPopups(MainActivity main) {
        waitFor("popup list", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void todaysNoticesOpenThePopupsUntilNotTodayIsChosen() {
        PrefsStore.put(app, "USER_TOKEN", "valid-user-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = waitForPopups(main);
        List<Popup> popups = intent.getParcelableArrayListExtra("Popup");
        // The stub serves two notices today; the first points at the "dial" view.
        assertEquals(2, popups.size());
        assertEquals("요금 인하 안내", popups.get(0).title);
        assertEquals("dial", popups.get(0).view);

        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
        assertEquals(2, ((PopupAdapter) popup.presenter.menuCallback).getCount());
        // The next button moves the pager from the first notice to index 1.
        popup.onClickPopupNext(null);
        assertEquals(1, popup.pager.getCurrentItem());
        Button notToday = popup.findViewById(R.id.btn_oneday);
        notToday.performClick();
        // The not-today button toggles to the point colour; closing then stores
        // DateFormatter.format(null) in ONE_DAY and finishes the popup screen.
        assertEquals(app.getColor(R.color.colorPoint), notToday.getCurrentTextColor());
        popup.findViewById(R.id.btn_close).performClick();
        assertEquals(DateFormatter.format(null), PrefsStore.get(app, "ONE_DAY"));
        assertTrue(popup.isFinishing());

        // Loading again with ONE_DAY set must start nothing, even after a second of clock.
        main.mainPresenter.loadPopups();
        advance(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void aChosenNoticeLeadsToItsLandingPlace() {
        ArrayList<Popup> list = new ArrayList<>();
        // One notice whose view is "dial" with menu number "101"; the other constructor arguments
        // do not affect this test.
        list.add(new Popup("Rates", "", "", "Lower rates", "dial", "101", "N"));
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class,
                new Intent(app, PopupActivity.class).putParcelableArrayListExtra("Popup", list)).setup().get();
        // Pending transactions run now so the pager's page fragment and its view exist before the
        // click.
        popup.getSupportFragmentManager().executePendingTransactions();
        View page = popup.getSupportFragmentManager().getFragments().get(0).requireView();
        page.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        Intent choice = shadowOf(popup).getResultIntent();
        assertEquals("dial", choice.getStringExtra("MENU"));
        assertEquals("101", choice.getStringExtra("MENU_NO"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A MENU naming a tab selects that tab; a MENU that is a path is instead loaded into the
        // popup web view against the app's web address after a short advance.
        main.onActivityResult(8978, Activity.RESULT_OK, choice);
        assertEquals(R.id.navigation_dial, main.bottomMenu.getSelectedItemId());
        main.onActivityResult(8978, Activity.RESULT_OK, new Intent().putExtra("MENU", "/event/winter"));
        advance(Duration.ofMillis(10));
        assertEquals("https://app.callservice.example/event/winter", shadowOf(main.popupWebView).getLastLoadedUrl());
    }

    /**
     * Stores the token, and ONE_DAY so no popup list starts, then stops the screen and waits for
     * the notification the app posts when it goes to the background. Each round advances the
     * scheduler 50 ms and sleeps 20 ms of real time, because the count arrives from another
     * thread; it returns the notifications, or an empty list when none arrived before the
     * deadline.
     */
    private static List<Notification> badgeAfterStop(String token, Context app) {
        PrefsStore.put(app, "USER_TOKEN", token);
        PrefsStore.put(app, "ONE_DAY", DateFormatter.format(null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        advance(Duration.ofSeconds(1));
        // The deadline is wall-clock time, so the loop gives up after about three seconds when no
        // notification is posted.
        long end = System.currentTimeMillis() + 3000;
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            advance(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting the loop continue silently.
                throw new AssertionError(e);
            }
        }
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void theUnreadCountIsPostedWhenTheAppGoesAway() {
        List<Notification> posted = badgeAfterStop("valid-user-token", app);
        assertEquals(1, posted.size());
        Notification badge = posted.get(0);
        // The badge carries the stub's unread count of 2 on MainActivity's channel, and tapping it
        // reopens the intro with the notification-box path.
        assertEquals(2, badge.number);
        assertEquals("MainActivity_channel_id", badge.getChannelId());
        Intent open = shadowOf(badge.contentIntent).getSavedIntent();
        assertEquals(IntroActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("/notification-box", open.getStringExtra("url"));
    }

    @Test
    public void noUnreadNoticeMeansNoBadge() {
        // For the suspended token the stub reports no unread notice, so nothing is posted.
        assertTrue(badgeAfterStop("suspended-user-token", app).isEmpty());
    }

    @Test
    public void losingTheNetworkShowsTheErrorScreenUntilItReturns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // MainActivity registers one network callback; onLost starts the error screen, and
        // onAvailable on the same callback then finishes that screen.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        callback.onLost(cm.getActiveNetwork());
        Intent error = shadowOf(main).getNextStartedActivity();
        assertEquals(NetErrorActivity.class.getName(), error.getComponent().getClassName());
        NetErrorActivity screen = Robolectric.buildActivity(NetErrorActivity.class, error).setup().get();
        callback.onAvailable(cm.getActiveNetwork());
        assertTrue(screen.isFinishing());
    }
}
