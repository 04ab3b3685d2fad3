/*
 * Runs as a JUnit test inside Robolectric with native graphics, so the final screen can be drawn
 * into a real bitmap. main() lets the same run start from a command line and turns the JUnit
 * result into the process status. The launch follows hand-offs from one activity to the next for a
 * fixed span of real time, then reports whatever screen is current at that moment.
 */
package com.drabemex.sk00700;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import support.TestSupport;

/**
 * The app's start in its host: starts the stub server, launches the manifest's launcher activity
 * (or, with -Dlaunch.screen=main, the main screen as the intro opens it), follows the app for
 * -Dlaunch.seconds, prints the screen reached and its texts, and saves target/screen.png.
 * -Dlaunch.grant=true grants the runtime permissions as a user accepting them would;
 * -Dlaunch.token=T starts as a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    public static void main(String[] args) {
        // The exit status is 0 when every test passed and 1 otherwise.
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        TestSupport.server();
        TestSupport.network(true);
        if (Boolean.getBoolean("launch.grant")) {
            TestSupport.grantAppPermissions();
        }
        // An empty or absent launch.token leaves USER_TOKEN untouched.
        String token = System.getProperty("launch.token", "");
        if (!token.isEmpty()) {
            prefs.PrefsStore.put(RuntimeEnvironment.getApplication(), "USER_TOKEN", token);
        }
        // The launcher intent comes from the manifest through the package manager, and
        // launch.screen=main replaces it with a direct MainActivity intent.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if ("main".equals(System.getProperty("launch.screen"))) {
            intent = new Intent(RuntimeEnvironment.getApplication(), com.drabemex.sk00700.view.main.MainActivity.class);
        }
        // The class named by the intent's component is loaded and set up, so whichever activity
        // the manifest marks as launcher is started without naming it here.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        TestSupport.showWindow(screen);
        // launch.seconds defaults to 8, giving an 8000 ms window of wall-clock time.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 8);
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper by 100 ms of simulated time and then sleeps 50
            // ms of real time, so posted work and other threads both get to progress.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A started activity is followed only when the current one is finishing, so a screen
            // that opens another on top stays current. An intent without a component, such as an
            // implicit view intent, is ignored.
            if (next != null && next.getComponent() != null && screen.isFinishing()) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                TestSupport.showWindow(screen);
            }
            Thread.sleep(50);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView().getRootView();
        // Bitmap.createBitmap rejects a zero width or height, so a root that has not been laid out
        // gets a 1x1 bitmap.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        // The path is relative to the working directory, so the write succeeds only if target
        // already exists there.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first and skips any view that is not VISIBLE together with everything
     * under it. Only non-empty TextView texts are recorded, in child order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
