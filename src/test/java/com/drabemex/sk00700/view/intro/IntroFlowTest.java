/*
 * Drives the intro screen end to end under Robolectric against a stub server, checking which page
 * it shows or which screen it starts next. Each test opens IntroActivity through launch(), which
 * records the controller so closeScreens can tear it down afterwards, then polls with waitFor,
 * because the intro finishes its work asynchronously. PrefsStore carries state both ways: tokens
 * and permission grants are set before launch, and agreements, the splash and the scheme path are
 * read afterwards. Tests that change the shared server data or routes put the old value back in a
 * finally block, so later tests see the default answers.
 */
package com.drabemex.sk00700.view.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestSupport.advance;
import static support.TestSupport.grantAppPermissions;
import static support.TestSupport.waitFor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.intro.auth.AuthActivity;
import com.drabemex.sk00700.view.main.MainActivity;
import com.drabemex.sk00700.view.main.NetErrorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import app.intro.PermissionFragment;
import app.intro.PushNotificationFragment;
import app.intro.UpdateFragment;
import prefs.PrefsStore;
import server.StubServer;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class IntroFlowTest {
    /**
     * Set anew before each test by startServer; the tests read its data and replace its routes
     * through this reference.
     */
    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = TestSupport.server();
        // The simulated network is switched on before every test, so a test that needs it off has
        // to turn it off after this has run.
        TestSupport.network(true);
    }

    /**
     * Holds every controller opened by launch(), in order, so closeScreens can pause, stop and
     * destroy each one even when a test fails part-way.
     */
    private final List<ActivityController<IntroActivity>> launched = new ArrayList<>();

    /** Closes the screens the test opened, so that their splash images are released. */
    @After
    public void closeScreens() {
        for (ActivityController<IntroActivity> controller : launched) {
            controller.pause().stop().destroy();
        }
    }

    private IntroActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is recorded
        // before showWindow so it is torn down even if that call throws.
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class, intent).setup();
        launched.add(controller);
        TestSupport.showWindow(controller.get());
        return controller.get();
    }

    /**
     * Returns the fragment now in fragment_container, or null before any page is added, so the
     * waitFor predicates can be polled from the first moment.
     */
    private static Fragment shown(IntroActivity intro) {
        return intro.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Polls with peek, which leaves the intent queued, then takes it with get and checks it by
     * full class name; the simple name only labels the wait. The intent is returned so callers can
     * check its extras.
     */
    private static Intent waitForStart(IntroActivity intro, Class<?> screen) {
        ShadowActivity shadow = shadowOf(intro);
        waitFor(screen.getSimpleName(), () -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void newInstallGoesThroughPermissionAndPushConsentThenAsksForThePermissions() {
        IntroActivity intro = launch(new Intent(app, IntroActivity.class));
        waitFor("permission page", () -> shown(intro) instanceof PermissionFragment);
        View page = shown(intro).requireView();
        View popup = page.findViewById(R.id.popup);
        // The confirm button only reveals the popup; agreeing inside it stores "Y" and sets off a
        // system request for five permissions.
        assertEquals(View.INVISIBLE, popup.getVisibility());
        page.findViewById(R.id.button_confirm).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        page.findViewById(R.id.button_agree).performClick();
        assertEquals("Y", PrefsStore.get(app, "KEY_IS_AGREE_ESSENTIAL_ACCESS_PERMISSIONS"));
        // the system asks; the user says no for now
        assertEquals(5, shadowOf(intro).getLastRequestedPermission().requestedPermissions.length);
        // Denying here does not stop the start: the push consent page still follows.
        TestSupport.answerPermissions(intro, false);

        waitFor("push consent page", () -> shown(intro) instanceof PushNotificationFragment);
        shown(intro).requireView().findViewById(R.id.button_confirm).performClick();
        assertEquals("Y", PrefsStore.get(app, "QUERY_PUSH_ALARM_YN"));
        // Three seconds of clock are advanced so the second permission request can run; it is then
        // checked by its request code and again has five permissions.
        advance(Duration.ofSeconds(3));

        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertEquals(9999, request.requestCode);
        assertEquals(5, request.requestedPermissions.length);
        // the user grants them: the start goes on, to sign-in as there is no user yet
        TestSupport.answerPermissions(intro, true);
        // With no USER_TOKEN stored, granting leads to the sign-in screen with the "/login" path.
        assertEquals("/login", waitForStart(intro, AuthActivity.class).getStringExtra("url"));
    }

    @Test
    public void theServerSplashIsShownAndKeptForTheNextStart() {
        launch(new Intent(app, IntroActivity.class));
        // The splash address is stored asynchronously, so the test waits for it; the cached file
        // name is "splash" plus everything from the last slash, so a saved value ending in
        // "/a.png" maps to "splash/a.png" under the downloads folder of the app's external files.
        waitFor("splash saved", () -> PrefsStore.get(app, "SPLASH") != null);
        String saved = PrefsStore.get(app, "SPLASH");
        assertTrue(saved, saved.startsWith("https://poc-api.calls.example/splash/"));
        File cached = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "splash" + saved.substring(saved.lastIndexOf('/')));
        assertTrue(cached.length() > 0);
    }

    @Test
    public void aSignedInUserIsRoutedByTheServerState() {
        grantAppPermissions();
        // Each row pairs a stored token with the path the sign-in screen must get; the token
        // doubles as the assertion message, so a failure names its row, and every row launches a
        // fresh intro with the same granted permissions.
        String[][] cases = {
                {"suspended-user-token", "/login"},
                {"moved-user-token", "/login"},
                {"expired-user-token", "/expiry"},
                {"unknown-user-token", "/login"},
        };
        for (String[] c : cases) {
            PrefsStore.put(app, "USER_TOKEN", c[0]);
            IntroActivity intro = launch(new Intent(app, IntroActivity.class));
            assertEquals(c[0], c[1], waitForStart(intro, AuthActivity.class).getStringExtra("url"));
        }
    }

    @Test
    public void anOldVersionGetsTheUpdatePage() {
        grantAppPermissions();
        PrefsStore.put(app, "USER_TOKEN", "valid-user-token");
        // The current latest version is kept so the finally block can restore it; setting it to
        // "22.0.0" makes the installed app count as out of date.
        String latest = server.data().get("latest_app_version").getAsString();
        server.data().addProperty("latest_app_version", "22.0.0");
        try {
            IntroActivity intro = launch(new Intent(app, IntroActivity.class));
            waitFor("update page", () -> shown(intro) instanceof UpdateFragment);
            View update = shown(intro).requireView();
            // Confirming the update must end the process with status 0 as captured by exitStatus,
            // after starting a store details link for the app's package.
            assertEquals(Integer.valueOf(0), TestSupport.exitStatus(() -> update.findViewById(R.id.button_update_confirm).performClick()));
            assertEquals("market://details?id=com.drabemex.sk00700", shadowOf(intro).getNextStartedActivity().getDataString());
        } finally {
            server.data().addProperty("latest_app_version", latest);
        }
    }

    @Test
    public void aValidUserOpensMainWithTheLaunchExtrasAndKeepsAnEventLink() {
        grantAppPermissions();
        PrefsStore.put(app, "USER_TOKEN", "valid-user-token");
        // A VIEW launch with the app's own scheme plus a FROM extra: FROM is passed through to
        // main, and the host and path "Event/Winter" are saved lowercased as "/event/winter".
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("sk00700://Event/Winter"));
        launch.putExtra("FROM", "PUSH");
        IntroActivity intro = launch(launch);
        Intent main = waitForStart(intro, MainActivity.class);
        assertEquals("PUSH", main.getStringExtra("FROM"));
        assertEquals("/event/winter", PrefsStore.get(app, "URL_SCHEME"));
        // FIRST_RUN and a login time are recorded on the way to main, and the intro finishes once
        // main has started.
        assertEquals("Y", PrefsStore.get(app, "FIRST_RUN"));
        assertNotNull(PrefsStore.get(app, "LAST_LOGIN_DATETIME"));
        waitFor("the intro to finish", intro::isFinishing);
    }

    @Test
    public void withoutANetworkTheErrorScreenOpens() {
        // Runs after startServer has turned the network on, so it overrides that for this test
        // only.
        TestSupport.network(false);
        IntroActivity intro = launch(new Intent(app, IntroActivity.class));
        waitForStart(intro, NetErrorActivity.class);
    }

    @Test
    public void withoutAnAnswerToTheStatusCheckTheErrorScreenOpens() {
        grantAppPermissions();
        PrefsStore.put(app, "USER_TOKEN", "valid-user-token");
        // The server's private routes map is read by reflection to keep the original status
        // handler; the replacement throws IOException to mimic a dropped connection, and the
        // finally block puts the original back.
        Map<String, StubServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        StubServer.Route status = routes.get("/api/user/check-app-update");
        // the connection drops before an answer, as on a lost network
        server.route("/api/user/check-app-update", (request, data) -> { throw new IOException("connection lost"); });
        try {
            waitForStart(launch(new Intent(app, IntroActivity.class)), NetErrorActivity.class);
        } finally {
            server.route("/api/user/check-app-update", status);
        }
    }
}
