/*
 * Tests the sign-in screen and the push consent screen under Robolectric. open() starts
 * AuthActivity with a "url" extra and an optional "reason", and page() plays the web page's part
 * by calling the bridge's callFunction on a separate thread and then draining the main looper, so
 * work the bridge posts to the UI thread has run before the assertions. Results are read from
 * PrefsStore, from the web view's last loaded address, and from the screens and results the
 * activity has started or set.
 */
package com.drabemex.sk00700.view.intro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabemex.sk00700.view.intro.PushNotificationActivity;
import com.drabemex.sk00700.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * A null reason leaves the extra out entirely, which is how a plain sign-in differs from the
     * "ChangeNumber" case.
     */
    private AuthActivity open(String url, String reason) {
        Intent intent = new Intent(app, AuthActivity.class).putExtra("url", url);
        if (reason != null) {
            intent.putExtra("reason", reason);
        }
        return Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
    }

    /** The page calls window.Android.callFunction(name, params) on the JavaBridge thread. */
    private static void page(AuthActivity auth, String function, String params) throws Exception {
        // join comes before idleMainLooper so that everything the call posts is already queued
        // when the looper is drained; without it the drain could run before anything arrives.
        Thread bridge = new Thread(() -> auth.javascriptBridge.callFunction(function, params));
        bridge.start();
        bridge.join();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signInStoresTheTokenAndOpensMain() throws Exception {
        AuthActivity auth = open("/login", null);
        // A relative path in "url" is loaded against the app's web address.
        assertEquals("https://app.calls.example/login", shadowOf(auth.webView).getLastLoadedUrl());

        // A userToken that is the literal text "null" is not stored: USER_TOKEN stays unset and
        // the given url is loaded instead of opening main.
        page(auth, "loginComplete", "{\"userToken\":\"null\",\"url\":\"/terms\"}");
        assertNull(PrefsStore.get(app, "USER_TOKEN"));
        assertEquals("https://app.calls.example/terms", shadowOf(auth.webView).getLastLoadedUrl());

        // A real token is stored, main is started and the sign-in screen finishes.
        page(auth, "loginComplete", "{\"userToken\":\"new-token\",\"url\":\"/\"}");
        assertEquals("new-token", PrefsStore.get(app, "USER_TOKEN"));
        Intent main = shadowOf(auth).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(auth.isFinishing());
    }

    @Test
    public void aPageGoesToMainOrBackToTheNumberChange() throws Exception {
        AuthActivity auth = open("/login", null);
        // A "page" without a token is saved in KEY_PAGE and main is opened, so main can show that
        // page.
        page(auth, "loginComplete", "{\"page\":\"/notice/3\"}");
        assertEquals("/notice/3", PrefsStore.get(app, "KEY_PAGE"));
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());

        // With the "ChangeNumber" reason the same call does not open main; it sets RESULT_OK with
        // the page in the "page" extra.
        AuthActivity change = open("/cert", "ChangeNumber");
        page(change, "loginComplete", "{\"page\":\"/user-setting\"}");
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("/user-setting", shadowOf(change).getResultIntent().getStringExtra("page"));
    }

    @Test
    public void pageCommandsOpenPushConsentCertificationAndPages() throws Exception {
        AuthActivity auth = open("/login", null);
        // Commands that take no arguments are sent with empty params.
        page(auth, "showPushPermission", "");
        assertEquals(PushNotificationActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        page(auth, "KCBCert", "");
        assertEquals("https://app.calls.example/cert", shadowOf(auth.webView).getLastLoadedUrl());
        page(auth, "popupWebView", "/faq");
        assertEquals("https://app.calls.example/faq", shadowOf(auth.webView).getLastLoadedUrl());
        page(auth, "gotoTab", "home");
        assertEquals(MainActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinASecondQuits() {
        AuthActivity auth = open("/login", null);
        // The first back press only shows the quit toast; the second, straight after, must end the
        // process with status 0.
        auth.onBackPressed();
        assertEquals(app.getString(com.drabemex.sk00700.R.string.label_quit_the_app), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(0), support.TestSupport.exitStatus(auth::onBackPressed));
    }

    @Test
    public void pushConsentRecordsTheAnswer() {
        PushNotificationActivity consent = Robolectric.buildActivity(PushNotificationActivity.class).setup().get();
        // Cancel is clicked before decline; afterwards the answer is "N", the dialog is marked as
        // shown and the screen finishes.
        consent.findViewById(com.drabemex.sk00700.R.id.button_cancel).performClick();
        consent.findViewById(com.drabemex.sk00700.R.id.button_decline).performClick();
        assertEquals("N", PrefsStore.get(app, "QUERY_PUSH_ALARM_YN"));
        assertEquals("Y", PrefsStore.get(app, "IS_SHOW_PUSH_NOTIFICATION_DIALOG"));
        assertTrue(consent.isFinishing());
    }
}
