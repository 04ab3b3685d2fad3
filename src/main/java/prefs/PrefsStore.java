package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings (USER_TOKEN, UUID, SELECTED_LANGUAGE, ...), kept in the shared
 * preference file that the plan favourites use too. A missing key reads as null.
 */
public final class PrefsStore {
    public static final String FILE = "preferenceFile";

    private PrefsStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void save(Context context, String key, String value) {
        putString(context, key, value);
    }
}
