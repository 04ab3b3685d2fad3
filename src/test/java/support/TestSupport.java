package support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The stub server shared by the tests, and waiting for answers that arrive on OkHttp's threads. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    /** The stub server on 127.0.0.1:443, started once for the test run; and the app's providers. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(443);
        }
        startProviders();
        // each test is a fresh start of the app's process: no image cached by an earlier one
        com.bumptech.glide.Glide.get(RuntimeEnvironment.getApplication()).clearMemory();
        return server;
    }

    /**
     * Creates the content providers of the app's manifest (Firebase's start-up among them), as
     * the platform does when the app's process starts; Robolectric creates them only on first use.
     */
    public static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo provider : info.providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /**
     * Tells the activity's window that it is shown, as the window manager does on a device (in
     * Robolectric the window stays hidden, so drawables such as the splash GIF do not animate).
     */
    public static void showWindow(android.app.Activity activity) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void advance(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Thrown in place of System.exit while {@link #exitStatus} runs. */
    public static final class ExitCalled extends SecurityException {
        public final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /** Runs the code with System.exit stopped; returns the exit status it asked for, or null. */
    @SuppressWarnings("removal")
    public static Integer exitStatus(Runnable code) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            code.run();
            return null;
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /** The device's Wi-Fi (connected or not) and its mobile data (off), as the device reports them. */
    public static void network(boolean wifiConnected) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        android.net.NetworkInfo wifi = networkInfo(android.net.ConnectivityManager.TYPE_WIFI, "WIFI", wifiConnected);
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE,
                networkInfo(android.net.ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        if (wifiConnected) {
            shadowOf(cm).addNetwork(org.robolectric.shadows.ShadowNetwork.newInstance(1), wifi);
            shadowOf(cm).setActiveNetworkInfo(wifi);
        } else {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    private static android.net.NetworkInfo networkInfo(int type, String name, boolean connected) {
        android.net.NetworkInfo info = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                connected ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED);
        org.robolectric.util.ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** The user answers the system permission dialog of the activity's last request, as the platform delivers it. */
    public static void answerPermissions(android.app.Activity activity, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        android.content.Intent answer = new android.content.Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.app.Activity.class, activity, "dispatchRequestPermissionsResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Intent.class, answer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The runtime permissions the app asks for at start (and notifications, which main asks for), as a user granting them. */
    public static void grantAppPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.POST_NOTIFICATIONS);
    }
}
