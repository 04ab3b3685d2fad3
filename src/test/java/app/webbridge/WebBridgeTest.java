/*
 * Drives the main screen's page bridge by function name, as its popup page would, and checks the
 * effects: stored values, started intents, requested permissions, scripts evaluated back into the
 * popup web view, preference and database changes, and process exit. Before each test the stub
 * server is started, the tutorial flag is cleared, empty page data is seeded, the app's
 * permissions are granted and device call data is set up, and only then is MainActivity built. As
 * a result, every test meets the same fresh screen. Calls go through call(), which runs them on a
 * separate thread and returns only after that thread ends.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestSupport.advance;
import static support.TestSupport.exitStatus;
import static support.TestSupport.grantAppPermissions;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.provider.Settings;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.view.intro.auth.AuthActivity;
import com.drabemex.sk00700.view.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.calls.Contact;
import app.contacts.ContactLookup;
import app.contacts.ContactRestoreManager;
import app.country.Language;
import app.db.ConfigDatabaseHelper;
import prefs.PrefsStore;
import support.DeviceProviders;
import support.TestSupport;

/** The page's window.Android on the main screen's popup, as MainActivity wires it. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        TestSupport.server();
        PrefsStore.put(app, "TUTORIAL", "");
        PrefsStore.put(app, "WEB_DATA", "{}");
        grantAppPermissions();
        DeviceProviders.calls();
        // setup() takes the activity through create, start and resume, so jsBridge and the popup
        // web view exist before any call.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs callFunction on its own thread and joins it, so the bridge is never entered from the
     * test's main thread. A RuntimeException thrown there is captured and rethrown here, where
     * JUnit sees it. Then 10 ms pass through TestSupport.advance before the answer is returned,
     * and the assertions on the screen that follow a call depend on that step.
     */
    private String call(String function, String params) {
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<RuntimeException> failure = new AtomicReference<>();
        Thread bridge = new Thread(() -> {
            try {
                answer.set(main.jsBridge.callFunction(function, params));
            } catch (RuntimeException e) {
                failure.set(e);
            }
        });
        bridge.start();
        try {
            bridge.join();
        } catch (InterruptedException e) {
            // An interrupted join fails the test instead of returning a possibly missing answer.
            throw new AssertionError(e);
        }
        if (failure.get() != null) {
            throw failure.get();
        }
        advance(Duration.ofMillis(10));
        return answer.get();
    }

    /**
     * Robolectric removes the intent it returns, so consecutive calls read consecutive started
     * activities; the result is null when nothing was started.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Permission answers reach the page as scripts, so the most recent one evaluated in the popup
     * is what the tests compare.
     */
    private String lastScript() {
        return shadowOf(main.popupWebView).getLastEvaluatedJavascript();
    }

    @Test
    public void tokenAndPageDataAreKeptForThePage() {
        // Before any token is set, getToken answers with an empty string, not null.
        assertEquals("", call("getToken", ""));
        call("setToken", "jwt-1");
        // The strings "null" and "" do not replace the stored token, as the final getToken shows.
        call("setToken", "null");
        call("setToken", "");
        assertEquals("jwt-1", call("getToken", ""));

        // setData takes key=value. "code=YWI=" shows that only the first '=' splits, so the rest
        // of the value stays whole. "coupon=" stores an empty value, and a key that was never set
        // answers null.
        call("setData", "step=2");
        call("setData", "coupon=");
        call("setData", "code=YWI=");
        assertEquals("YWI=", call("getData", "code"));
        assertEquals("2", call("getData", "step"));
        assertEquals("", call("getData", "coupon"));
        assertNull(call("getData", "unknown"));

        // getUserInfo returns JSON built from the stored token, the device id, the current
        // language (KR by default) and the ANDROID platform.
        JsonObject info = new Gson().fromJson(call("getUserInfo", ""), JsonObject.class);
        assertEquals("jwt-1", info.get("user_token").getAsString());
        assertEquals(SK00700.deviceId, info.get("device_uuid").getAsString());
        assertEquals("KR", info.get("user_lng").getAsString());
        assertEquals("ANDROID", info.get("platform_tp").getAsString());
    }

    @Test
    public void changingTheLanguageRestartsMainOnTheSettingsPage() {
        // Choosing the language already in use starts nothing.
        call("changeLanguage", "KR");
        assertNull(started());
        // Switching to EN updates the in-memory language, the stored SELECTED_LANGUAGE and the
        // app's resource locale, then restarts MainActivity with FROM=CHANGE_LOCALE.
        call("changeLanguage", "EN");
        assertEquals(Language.ENG, SK00700.language);
        assertEquals("en", PrefsStore.get(app, "SELECTED_LANGUAGE"));
        assertEquals("en", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent restart = started();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("CHANGE_LOCALE", restart.getStringExtra("FROM"));
        // Building the restarted screen from that intent selects the more tab and loads the
        // settings page into its popup.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(R.id.navigation_more, again.bottomMenu.getSelectedItemId());
        assertEquals("https://app.callservice.example/setting", shadowOf(again.popupWebView).getLastLoadedUrl());
    }

    @Test
    public void linksCallThroughTheServiceOrOpen() {
        // A tel: number without the 00700 prefix gets it prepended and is called directly, so
        // 12125551234 becomes 0070012125551234. A number already starting with 00700 is called
        // unchanged, and an https link opens as a view intent.
        call("openUrl", "tel:12125551234");
        Intent dial = started();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0070012125551234", dial.getDataString());
        call("openUrl", "tel:0070082101234");
        assertEquals("tel:0070082101234", started().getDataString());
        call("openUrl", "https://app.callservice.example/faq");
        assertEquals(Intent.ACTION_VIEW, started().getAction());
    }

    @Test
    public void contactsWithACountryAndFavouritesAreCounted() {
        // Kim's and Tanaka's numbers resolve to a country but Lee's 00700 99999 does not, so
        // getAddress lists two of the three, Kim first with code us and the Korean country name.
        SK00700.contactRecords.add(new Contact(11, 21, "Kim", 0, "00700 1-212-555-1234", 2, null));
        SK00700.contactRecords.add(new Contact(12, 22, "Lee", 0, "00700 99999", 2, null));
        SK00700.contactRecords.add(new Contact(13, 23, "Tanaka", 0, "0070081312345678", 2, null));
        JsonArray address = new Gson().fromJson(call("getAddress", ""), JsonArray.class);
        assertEquals(2, address.size());
        JsonObject kim = address.get(0).getAsJsonObject();
        assertEquals("Kim", kim.get("name").getAsString());
        assertEquals("us", kim.get("countryCd").getAsString());
        assertEquals("미국", kim.get("countryName").getAsString());

        // Favourites are counted from CONTACT_FAVORITE, a string of bracketed contact ids, so
        // "[11][13]" gives 2 and nothing stored gives "0".
        assertEquals("0", call("numOfFavoriteContacts", ""));
        PrefsStore.put(app, "CONTACT_FAVORITE", "[11][13]");
        assertEquals("2", call("numOfFavoriteContacts", ""));
    }

    @Test
    public void cameraAndPhotoPermissionsAnswerThePage() {
        // Without camera permission the bridge requests it. The user's answer reaches the page as
        // returnAndroidFunction with cameraPermissionFalse or cameraPermissionTrue.
        call("checkCameraPermission", "");
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        TestSupport.answerPermissions(main, false);
        advance(Duration.ofMillis(10));
        assertEquals("returnAndroidFunction('cameraPermissionFalse');", lastScript());
        // asked again, the system asks the user once more
        call("checkCameraPermission", "");
        TestSupport.answerPermissions(main, true);
        advance(Duration.ofMillis(10));
        assertEquals("returnAndroidFunction('cameraPermissionTrue');", lastScript());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call("checkCameraPermission", "");
        assertEquals("returnAndroidFunction('cameraPermissionTrue');", lastScript());

        call("checkPhotoPermission", "");
        // Photo access is requested as READ_MEDIA_IMAGES, the image permission of newer Android
        // versions.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        TestSupport.answerPermissions(main, true);
        advance(Duration.ofMillis(10));
        assertEquals("returnAndroidFunction('photoPermissionTrue');", lastScript());
    }

    @Test
    public void settingsShareAndPushStateOpenForThePage() {
        // shareFile wraps a text share in a chooser, so the page's URL is read from the inner
        // intent under EXTRA_INTENT.
        call("shareFile", "https://app.callservice.example/e/1");
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://app.callservice.example/e/1", share.getStringExtra(Intent.EXTRA_TEXT));
        call("gotoAppPushSetup", "");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started().getAction());
        call("gotoAppSetup", "");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());
        // getAppPushInfo follows the system's notification switch for the app: PushOn while
        // enabled, PushOff once the shadow turns it off.
        assertEquals("PushOn", call("getAppPushInfo", ""));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertEquals("PushOff", call("getAppPushInfo", ""));
        // isPopup answers "0" until a page is opened in the popup through openPopupUrl, then "1".
        assertEquals("0", call("isPopup", ""));
        main.openPopupUrl("https://app.callservice.example/notice");
        advance(Duration.ofMillis(10));
        assertEquals("1", call("isPopup", ""));
    }

    @Test
    public void downloadsGoToTheGallery() {
        DeviceProviders.Media gallery = DeviceProviders.media();
        // downloadFile answers downloadFinish after one non-empty file reaches the gallery
        // provider, and downloadFail when the stub server has no such file.
        assertEquals("downloadFinish", call("downloadFile", "https://poc-api.calls.example/splash/notice-rates.png"));
        assertEquals(1, gallery.files.size());
        assertTrue(gallery.files.values().iterator().next().length() > 0);
        assertEquals("downloadFail", call("downloadFile", "https://poc-api.calls.example/splash/missing.png"));
        // a gallery that takes no picture (its storage is full)
        Robolectric.setupContentProvider(FullGallery.class, android.provider.MediaStore.AUTHORITY);
        // With the gallery's insert returning null, the same download also answers downloadFail.
        assertEquals("downloadFail", call("downloadFile", "https://poc-api.calls.example/splash/notice-rates.png"));
    }

    /**
     * Registered under MediaStore's authority in place of the default gallery for the last
     * download of the test above.
     */
    public static class FullGallery extends DeviceProviders.Media {
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }
    }

    @Test
    public void withdrawalEmptiesTheConfigAndExits() {
        ConfigDatabaseHelper config = new ConfigDatabaseHelper(app);
        // exitStatus reports the exit status the call ends with. Withdrawal turns the one config
        // row of a started app into none, exits with 0 and finishes the screen.
        assertEquals(1, DatabaseUtils.queryNumEntries(config.getReadableDatabase(), "Config"));
        assertEquals(Integer.valueOf(0), exitStatus(() -> call("withdrawal", "")));
        // A new helper opens the database again, so the count reflects what the call wrote.
        assertEquals(0, DatabaseUtils.queryNumEntries(new ConfigDatabaseHelper(app).getReadableDatabase(), "Config"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void restoreWritesTheOriginalNumbersBackAndExits() {
        // The device starts without converted numbers. restoreContactNumbers turns +14155550199
        // into 0070014155550199 and records the original, which restoreContacts writes back before
        // exiting with 0.
        DeviceProviders.freshDevice();
        DeviceProviders.Contacts contacts = DeviceProviders.contacts();
        contacts.add(4, "Dan", "+14155550199");
        // the contacts tab converts the number to the 00700 form and records the original
        ContactRestoreManager.restoreContactNumbers(ContactLookup.getInstance(app).repository, app);
        assertEquals("0070014155550199", contacts.number(4));

        assertEquals(Integer.valueOf(0), exitStatus(() -> call("restoreContacts", "")));
        assertEquals("+14155550199", contacts.number(4));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitAsksFirst() {
        // exit only shows a confirmation dialog with exit_msg, and the screen keeps running until
        // the user answers.
        call("exit", "");
        assertEquals(app.getString(R.string.exit_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void otherCommandsGoToTheMainScreen() {
        // KCBCert opens AuthActivity for a result with reason ChangeNumber. A RESULT_OK for
        // request 7777 carrying page=mypage then loads that page under the service's base URL in
        // the popup.
        call("KCBCert", "");
        Intent cert = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AuthActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals("ChangeNumber", cert.getStringExtra("reason"));
        // the number change sends its page back
        main.onActivityResult(7777, Activity.RESULT_OK, new Intent().putExtra("page", "mypage"));
        advance(Duration.ofMillis(10));
        assertEquals("https://app.callservice.example/mypage", shadowOf(main.popupWebView).getLastLoadedUrl());
        // closePopupWebView hides the popup as GONE, and gotoTab selects the named bottom tab.
        call("closePopupWebView", "");
        assertEquals(android.view.View.GONE, main.popupWebView.getVisibility());
        call("gotoTab", "dial");
        assertEquals(R.id.navigation_dial, main.bottomMenu.getSelectedItemId());
    }
}
