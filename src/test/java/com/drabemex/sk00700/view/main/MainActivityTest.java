/*
 * Tests MainActivity's tabs, back handling, popup web view, JavaScript bridges, file chooser,
 * network callback and permission gate under Robolectric. open() grants the permissions and calls
 * DeviceProviders.calls before building the screen; most tests store an empty TUTORIAL so no
 * tutorial popup opens, while the first test leaves it unset in order to see it. page() plays a
 * web page calling a bridge from another thread, as the WebView does, and returns the bridge's
 * answer after advancing the clock 10 ms so posted UI work has run. shows() checks that a menu
 * item is selected and that its fragment exists and is visible.
 */
package com.drabemex.sk00700.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestSupport.advance;
import static support.TestSupport.grantAppPermissions;
import static support.TestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import com.drabemex.sk00700.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.webbridge.PopupChromeClient;
import app.webbridge.WebBridge;
import prefs.PrefsStore;
import support.DeviceProviders;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity open() {
        grantAppPermissions();
        DeviceProviders.calls();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Used after every tab change: the menu item must be selected and its fragment both created
     * and visible.
     */
    private static void shows(MainActivity main, int item, Fragment tab) {
        assertEquals(item, main.bottomMenu.getSelectedItemId());
        assertNotNull(tab);
        assertTrue(tab.isVisible());
    }

    /** A page calling window.Android.callFunction on the JavaBridge thread. */
    private static String page(WebBridge bridge, String function, String params) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        // The answer comes back through an AtomicReference because it is produced on the bridge
        // thread; join ensures the call has returned before the value is read.
        Thread thread = new Thread(() -> answer.set(bridge.callFunction(function, params)));
        thread.start();
        thread.join();
        advance(Duration.ofMillis(10));
        return answer.get();
    }

    @Test
    public void theFirstStartShowsHomeWithTheTutorialAndLinksTheBridge() {
        MainActivity main = open();
        shows(main, R.id.navigation_home, main.homeTab);
        assertEquals(View.VISIBLE, main.popupWebView.getVisibility());
        // On a first start the tutorial opens in the popup web view, the bridge is registered as
        // "Android" and wired to the presenter and back to this screen, one network callback is
        // registered, and TUTORIAL is left empty.
        assertEquals("https://app.callservice.example/tutorial", shadowOf(main.popupWebView).getLastLoadedUrl());
        assertSame(main.jsBridge, shadowOf(main.popupWebView).getJavascriptInterface("Android"));
        assertSame(main.mainPresenter, main.jsBridge.handler);
        assertSame(main, main.mainPresenter.activityHolder);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        assertEquals("", PrefsStore.get(app, "TUTORIAL"));
    }

    @Test
    public void tabsSwitchByTapByTheDialButtonAndByName() {
        PrefsStore.put(app, "TUTORIAL", "");
        MainActivity main = open();
        // Each bottom item is clicked in turn, ending on home, so afterwards only the home tab may
        // be visible.
        int[] items = {R.id.navigation_contact, R.id.navigation_dial, R.id.navigation_event, R.id.navigation_more, R.id.navigation_home};
        for (int item : items) {
            main.findViewById(item).performClick();
            assertEquals(item, main.bottomMenu.getSelectedItemId());
        }
        Fragment[] tabs = {main.contactFragment, main.dialFragment, main.eventFragment, main.moreFragment, main.homeTab};
        shows(main, R.id.navigation_home, main.homeTab);
        for (Fragment tab : tabs) {
            // The home tab must be visible and each of the other four hidden.
            assertTrue(tab != main.homeTab ? !tab.isVisible() : tab.isVisible());
        }
        main.mainPresenter.selectTab("home");
        // The floating dial button selects the dial tab from home.
        main.findViewById(R.id.fab_dial).performClick();
        shows(main, R.id.navigation_dial, main.dialFragment);
        String[] names = {"contact", "event", "more", "home"};
        for (int i = 0; i < names.length; i++) {
            main.mainPresenter.selectTab(names[i]);
            // names[i] must select the item at the same index of this array; the name is the
            // assertion message.
            assertEquals(names[i], new int[]{R.id.navigation_contact, R.id.navigation_event, R.id.navigation_more,
                    R.id.navigation_home}[i], main.bottomMenu.getSelectedItemId());
        }
        // The tabs array was filled before these calls, so finding the same instances shown again
        // proves tabs are created once and reused.
        main.handleBridgeCall("more");
        main.openDialTab();
        // each tab was created once: the same fragments are shown again
        shows(main, R.id.navigation_dial, tabs[1]);
        main.mainPresenter.selectTab("event");
        shows(main, R.id.navigation_event, tabs[2]);
    }

    @Test
    public void backGoesHomeThenAsksThenCloses() {
        PrefsStore.put(app, "TUTORIAL", "");
        MainActivity main = open();
        main.mainPresenter.selectTab("event");
        // Back from a tab other than home returns home; from home the first press only shows the
        // quit toast and the second finishes the screen.
        main.onBackPressed();
        shows(main, R.id.navigation_home, main.homeTab);
        main.onBackPressed();
        assertEquals(app.getString(R.string.label_quit_the_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithThePopupOpenGoesToThePopupPage() {
        PrefsStore.put(app, "TUTORIAL", "");
        MainActivity main = open();
        main.mainPresenter.selectTab("more");
        // With a popup page open, back is handed to the page as "onBack();" and the tab underneath
        // stays on more.
        main.openPopupUrl("https://app.callservice.example/notice");
        advance(Duration.ofMillis(10));
        main.onBackPressed();
        assertEquals("onBack();", shadowOf(main.popupWebView).getLastEvaluatedJavascript());
        shows(main, R.id.navigation_more, main.moreFragment);
    }

    @Test
    public void closingTheTutorialOpensTheSavedPage() {
        MainActivity main = open();
        // A page saved before the tutorial closes is opened once it has: hidePopup hides the
        // popup, calls appCallbackFunc on the home page and clears KEY_PAGE, then about a second
        // later reopens the popup on that page.
        PrefsStore.put(app, "KEY_PAGE", "/notice/7");
        main.hidePopup(false);
        advance(Duration.ofMillis(10));
        assertEquals(View.GONE, main.popupWebView.getVisibility());
        assertEquals("appCallbackFunc();", shadowOf(main.homeTab.webView).getLastEvaluatedJavascript());
        assertEquals("", PrefsStore.get(app, "KEY_PAGE"));
        advance(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.popupWebView.getVisibility());
        assertEquals("https://app.dialer.example/notice/7", shadowOf(main.popupWebView).getLastLoadedUrl());
    }

    @Test
    public void pageCommandsFromEachTabReachTheMainScreen() throws Exception {
        PrefsStore.put(app, "TUTORIAL", "");
        MainActivity main = open();
        // Each tab holds its bridge in a differently named field, and each must route its command
        // to the main screen.
        page(main.homeTab.nativeBridge, "gotoTab", "event");
        shows(main, R.id.navigation_event, main.eventFragment);
        page(main.eventFragment.webBridge, "popupWebView", "https://app.callservice.example/event/1");
        assertEquals(View.VISIBLE, main.popupWebView.getVisibility());
        main.mainPresenter.selectTab("more");
        page(main.moreFragment.jsInterface, "closePopupWebView", "");
        assertEquals(View.GONE, main.popupWebView.getVisibility());
        page(main.moreFragment.jsInterface, "gotoTab", "home");
        shows(main, R.id.navigation_home, main.homeTab);

        // a tel: link on the home page opens the dialer with the number, also on the older path
        android.webkit.WebResourceRequest tel = new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("tel:0070012125551234"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        // Returning true means the web view does not load the tel: link itself; the screen starts
        // ACTION_DIAL with the same number instead.
        assertTrue(shadowOf(main.homeTab.webView).getWebViewClient().shouldOverrideUrlLoading(main.homeTab.webView, tel));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0070012125551234", call.getDataString());
        assertTrue(shadowOf(main.homeTab.webView).getWebViewClient().shouldOverrideUrlLoading(main.homeTab.webView, "tel:0070012125551234"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void thePopupOffersTheCameraAndGalleryThroughTheAppsChooser() {
        PrefsStore.put(app, "TUTORIAL", "");
        MainActivity main = open();
        // The popup's chrome client must accept the file request and start a chooser whose first
        // extra option is the camera, writing its photo to a URI from the app's FileProvider
        // authority.
        WebChromeClient chrome = shadowOf(main.popupWebView).getWebChromeClient();
        assertTrue(chrome instanceof PopupChromeClient);
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        ValueCallback<Uri[]> callback = picked::set;
        assertTrue(chrome.onShowFileChooser(main.popupWebView, callback, null));
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.drabemex.sk00700.fileprovider", photo.getAuthority());
        // a cancelled pick answers the page with nothing
        picked.set(new Uri[0]);
        main.onActivityResult(6666, Activity.RESULT_CANCELED, null);
        assertEquals(null, picked.get());
    }

    @Test
    public void aRecreatedScreenKeepsOneNetworkCallbackAndLeavesNoneAtTheEnd() {
        PrefsStore.put(app, "TUTORIAL", "");
        grantAppPermissions();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Recreating must leave exactly one network callback, and destroying must remove it, so
        // repeated starts do not pile up callbacks.
        screen.recreate();
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        screen.pause().stop().destroy();
        assertEquals(0, shadowOf(cm).getNetworkCallbacks().size());
    }

    @Test
    public void permissionsGrantedInTheSettingsOpenTheScreenOnReturn() {
        PrefsStore.put(app, "TUTORIAL", "");
        // The permissions are not granted before setup, so the screen waits on them; the
        // notification intent arrives while waiting, and only after the grant and restart does
        // home appear with the bridge wired to the presenter.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // a notification is tapped while the screen waits for the permissions
        screen.newIntent(new Intent(app, MainActivity.class).putExtra("FROM", "PUSH").putExtra("url", "/more/notice"));
        screen.pause().stop();
        grantAppPermissions();
        screen.restart().resume();
        advance(Duration.ofMillis(10));
        MainActivity main = screen.get();
        shows(main, R.id.navigation_home, main.homeTab);
        assertSame(main.mainPresenter, main.jsBridge.handler);
    }

    @Test
    public void withoutThePermissionsTheDialogLeadsToTheAppSettings() {
        // Without the permissions a dialog explains them; its positive button opens the app
        // settings and finishes the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.label_permission_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("settings", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(main.isFinishing());
    }
}
