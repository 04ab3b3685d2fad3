package util;

import android.content.Context;

import java.util.UUID;

import prefs.PrefsStore;

/**
 * Static helpers shared by the screens: the user token, the device id, and the app's alert dialogs.
 */
public final class AlertDialogs {
    private AlertDialogs() {
    }

    /**
     * The device id: the stored UUID, created and stored on the first call. SK00700 reads a stored
     * UUID as "installed before".
     */
    public static String getDeviceId(Context context) {
        String uuid = PrefsStore.getString(context, "UUID");
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PrefsStore.putString(context, "UUID", uuid);
        }
        return uuid;
    }
}
