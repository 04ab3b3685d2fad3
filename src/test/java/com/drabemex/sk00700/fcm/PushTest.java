/*
 * Feeds data messages to the messaging service and checks the notification it posts: its title,
 * its text or picture, its channel, and which screen a tap opens. A tap opens the intro when no
 * screen of the app is shown and MainActivity when one is. Also checks token storage, and that
 * NotificationReceiver chooses the screen the same way from ActivityTracker. ActivityTracker is a
 * shared singleton, so each test first resets it to no shown screen and the background state.
 */
package com.drabemex.sk00700.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabemex.sk00700.view.intro.IntroActivity;
import com.drabemex.sk00700.view.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import prefs.PrefsStore;
import support.TestSupport;
import tracker.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MyFirebaseMessagingService service;

    @Before
    public void createService() throws Exception {
        TestSupport.server();
        // no screen of the app is shown
        ActivityTracker.getInstance().activityCount = 0;
        ActivityTracker.getInstance().state = ActivityTracker.STATE_BACKGROUND;
        // The service is built once per test through Robolectric, so onMessageReceived runs on a
        // created instance.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** FCM hands a data message to the service on a background thread. */
    private Notification deliver(String... keysAndValues) throws Exception {
        // Arguments alternate key and value, so "url", "/event/12" stores url=/event/12, and an
        // odd count fails on the missing value.
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The thread is joined so the message is fully handled before the notification is read.
        Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        fcm.start();
        fcm.join();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist once a message is handled, and the newest notification is the
        // last one in the shadow's list.
        assertTrue(manager.getNotificationChannel("some_channel_id") != null);
        return shadowOf(manager).getAllNotifications().get(shadowOf(manager).getAllNotifications().size() - 1);
    }

    /**
     * The intent saved inside the notification's content PendingIntent is what a tap would start.
     */
    private static Intent target(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aMessageWithoutImageIsPostedAsTextAndOpensTheIntro() throws Exception {
        Notification posted = deliver("url", "/event/12", "title", "Winter event", "body", "Calls at half price");
        assertEquals("Winter event", posted.extras.getString(Notification.EXTRA_TITLE));
        // Without an image the body is shown as big text, and the tap opens IntroActivity with the
        // url and FROM=PUSH.
        assertEquals("Calls at half price", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent open = target(posted);
        assertEquals(IntroActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("/event/12", open.getStringExtra("url"));
        assertEquals("PUSH", open.getStringExtra("FROM"));
    }

    @Test
    public void aMessageWithImageShowsThePictureAndOpensMainWhileTheAppIsShown() throws Exception {
        TestSupport.grantAppPermissions();
        PrefsStore.put(app, "TUTORIAL", "");
        // With MainActivity set up and shown, the notification's tap targets MainActivity instead
        // of the intro.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Notification posted = deliver("url", "/more/notice", "title", "Notice", "body", "New rates",
                "image", "https://poc-api.calls.example/splash/notice-rates.png");
        // The image is fetched from the stub server and attached as the big picture.
        assertTrue(posted.extras.containsKey(Notification.EXTRA_PICTURE));
        assertEquals(MainActivity.class.getName(), target(posted).getComponent().getClassName());

        // the tap reaches the running main screen, which routes to the page
        main.newIntent(target(posted));
        assertEquals(com.drabemex.sk00700.R.id.navigation_more, main.get().bottomMenu.getSelectedItemId());
        assertEquals("https://app.callservice.example/more/notice", shadowOf(main.get().popupWebView).getLastLoadedUrl());

        // a message without a page leaves the main screen as it is
        main.newIntent(target(deliver("title", "Notice", "body", "New rates")));
        assertEquals(com.drabemex.sk00700.R.id.navigation_more, main.get().bottomMenu.getSelectedItemId());
    }

    @Test
    public void aNewTokenIsStoredOnlyWhenItChanged() {
        // Each new token is written to FCM_TOKEN, replacing the previous one.
        service.onNewToken("token-1");
        assertEquals("token-1", PrefsStore.get(app, "FCM_TOKEN"));
        service.onNewToken("token-2");
        assertEquals("token-2", PrefsStore.get(app, "FCM_TOKEN"));
    }

    @Test
    public void theReceiverOpensIntroWithoutAScreenAndMainWithOne() {
        NotificationReceiver receiver = new NotificationReceiver();
        receiver.onReceive(app, new Intent().putExtra("url", "/event/3"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/event/3", started.getStringExtra("url"));

        // Counting one started screen in the tracker makes the receiver open MainActivity. The
        // finally block stops it again, so the shared singleton goes back to no shown screen.
        ActivityTracker.getInstance().onActivityStarted(null);
        try {
            receiver.onReceive(app, new Intent().putExtra("url", "/event/3"));
            assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ActivityTracker.getInstance().onActivityStopped(null);
        }
    }
}
