package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import app.country.DialPrefixes;
import prefs.PrefsStore;

/**
 * Static helpers shared by the screens: the user token, the device id, and the app's alert dialogs.
 */
public final class AlertDialogs {
    /** The prefix that routes a call through the service. */
    public static final String CALL_PREFIX = "00700";

    private AlertDialogs() {
    }

    /** The user's JWT (USER_TOKEN), or "" when there is none; never null. */
    public static String getToken(Context context) {
        String token = PrefsStore.getString(context, "USER_TOKEN");
        return token == null ? "" : token;
    }

    public static String getUserToken(Context context) {
        return getToken(context);
    }

    public static String getAuthToken(Context context) {
        return getToken(context);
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

    private static void onUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** A one-button alert; it may be called from any thread. */
    public static void showAlert(Context context, String message, DialogInterface.OnClickListener ok) {
        onUiThread(() -> new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, ok)
                .show());
    }

    public static void show(Context context, String message, DialogInterface.OnClickListener ok) {
        showAlert(context, message, ok);
    }

    /** An OK/cancel question; a null listener just closes the dialog. */
    public static void showConfirm(Context context, String message, DialogInterface.OnClickListener ok,
                                   DialogInterface.OnClickListener cancel) {
        onUiThread(() -> new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, cancel)
                .show());
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener ok,
                                         DialogInterface.OnClickListener cancel) {
        showConfirm(context, message, ok, cancel);
    }

    /**
     * The number as dialled through the service: a leading dial prefix ("+", "001", ... "00700")
     * is replaced by "00700", and "00700" is added in front of a number without one.
     */
    public static String dialNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9+]", "");
        for (int index : DialPrefixes.getPrefixIndexes()) {
            String prefix = DialPrefixes.getDialPrefix(index);
            if (digits.startsWith(prefix)) {
                digits = digits.substring(prefix.length());
                break;
            }
        }
        return CALL_PREFIX + PhoneNumberFormatter.normalize(digits);
    }

    /** Asks, then places the call to the number through the service. */
    public static void showCallDialog(Context context, String number) {
        String dial = dialNumber(number);
        showConfirm(context, dial, (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dial));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, null);
    }

    public static void callNumber(Context context, String number) {
        showCallDialog(context, number);
    }
}
