// Stand-in for the ad SDK's logger: writes to android.util.Log under the tag "Ads".
package ads.runtime;

import android.util.Log;

public final class AdLog {
    public static final String TAG = "Ads";

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logMessage(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void warning(String msg) {
        Log.w(TAG, msg);
    }

    public static void warning(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void logException(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
