/*
 * Serves a WebView page through one JavaScript entry point: callFunction takes a function name and
 * a string parameter and handles many names natively, such as contact restore, sharing, image
 * download, notification state, language, token and key-value storage in PrefsStore, permissions
 * and settings screens. Names it answers itself return their result at once. All other names, and
 * some that act first, fall through to the end of the method and are passed to handler, or to the
 * AuthActivity's authHandler when handler is null. Permission outcomes go back to the page as
 * returnAndroidFunction calls posted onto webView. context and webView must be set before calls
 * arrive, and several branches cast context to MainActivity, AuthActivity or Activity.
 */
package app.webbridge;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.activity.result.ActivityResultLauncher;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.view.dial.mivonor.MivoNorActivity;
import com.drabemex.sk00700.view.intro.auth.AuthActivity;
import com.drabemex.sk00700.view.main.MainActivity;
import com.drabemex.sk00700.webkit.WebView;

import app.calls.Contact;
import app.calls.RestoreContact;
import app.contacts.ContactLookup;
import app.contacts.ContactRestoreManager;
import prefs.PrefsStore;
import app.country.Country;
import app.country.CountryRepository;
import app.country.Language;
import app.db.ConfigDatabaseHelper;
import com.google.gson.Gson;
import app.permissions.PermissionChecker;
import util.PhoneNumberFormatter;
import util.AlertDialogs;
import app.util.LocaleManager;
import app.webbridge.callback.WebBridgeCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public final class WebBridge {
    public Context context;
    public WebView webView;
    /**
     * Launchers used only when a permission is missing; when one is null, no request is made.
     */
    public ActivityResultLauncher<String> cameraPermissionLauncher;
    public ActivityResultLauncher<String[]> photoPermissionLauncher;

    /**
     * Reports the camera answer to the page by posting the JavaScript call onto the WebView,
     * because WebView methods must run on its own thread.
     */
    public final void onCameraPermissionResult(boolean isGranted) {
        if (isGranted) {
            webView.post(new Runnable() {
                @Override
                public final void run() {
                    webView.evaluateJavascript("returnAndroidFunction('cameraPermissionTrue');", null);
                }
            });
        } else {
            webView.post(new Runnable() {
                @Override
                public final void run() {
                    webView.evaluateJavascript("returnAndroidFunction('cameraPermissionFalse');", null);
                }
            });
        }
    }

    /**
     * Any false value in the permission-to-grant map gives photoPermissionFalse:
     * {READ_MEDIA_IMAGES=false} reports false, while an empty map reports photoPermissionTrue.
     */
    public final void onPhotoPermissionResult(Map<String, Boolean> resultMap) {
        boolean deny = false;
        for (Boolean value : resultMap.values()) {
            boolean granted = value;
            if (!granted) {
                deny = true;
            }
        }
        if (deny) {
            webView.post(new Runnable() {
                @Override
                public final void run() {
                    webView.evaluateJavascript("returnAndroidFunction('photoPermissionFalse');", null);
                }
            });
        } else {
            webView.post(new Runnable() {
                @Override
                public final void run() {
                    webView.evaluateJavascript("returnAndroidFunction('photoPermissionTrue');", null);
                }
            });
        }
    }

    /**
     * Exposed to the page but does nothing.
     */
    @JavascriptInterface
    public void endPoll() {
    }

    /**
     * Exposed to the page but does nothing.
     */
    @JavascriptInterface
    public void closePoll() {
    }

    /**
     * Matches function case-insensitively against a chain of names. Bridge calls arrive on a
     * background thread rather than the UI thread, so the UI work below is posted or run on the UI
     * thread. Branches that return skip forwarding; every other branch ends at the forwarding
     * step, which answers an empty string.
     */
    @JavascriptInterface
    public String callFunction(String function, String params) {
        // popupWebView and closePopupWebView do nothing here and are forwarded; restoreContacts
        // ends the process.
        if (function.equalsIgnoreCase("popupWebView") || function.equalsIgnoreCase("closePopupWebView") || function.equalsIgnoreCase("restoreContacts")) {
            if (function.equalsIgnoreCase("restoreContacts")) {
                ContactLookup contactLookup = ContactLookup.getInstance(context);
                ContactRestoreManager contactRestoreManager = contactLookup.repository;
                Objects.requireNonNull(contactRestoreManager);
                try {
                    // With no stored restore records no contact is changed and the app just
                    // closes.
                    if (contactRestoreManager.getAllRecords().size() > 0) {
                        ArrayList<Contact> contacts = contactRestoreManager.loadContacts(context, true, true);
                        Uri uri = ContactsContract.Data.CONTENT_URI;
                        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                        Iterator<Contact> it = contacts.iterator();
                        while (it.hasNext()) {
                            Contact contact = it.next();
                            // Only contacts that have a restore record produce an update
                            // operation.
                            RestoreContact restoreRecord = contactRestoreManager.findRestoreRecord(contact);
                            if (restoreRecord != null) {
                                String rawId = String.valueOf(contact.rawId);
                                String number = contact.getNumbers().get(0).number;
                                String type = String.valueOf(contact.getNumbers().get(0).type);
                                String originNumber = restoreRecord.originNumber;
                                ContentProviderOperation.Builder update = ContentProviderOperation.newUpdate(uri);
                                // The selection matches the phone data row by raw contact id, the
                                // contact's current first number, the phone MIME type and that
                                // number's type, so the update targets the row holding the first
                                // number and sets it back to originNumber.
                                update.withSelection("raw_contact_id=?  AND data1=? AND mimetype=? AND data2=?", new String[]{rawId, number, "vnd.android.cursor.item/phone_v2", type});
                                update.withValue("data1", originNumber);
                                // Lets the provider yield its transaction after this operation
                                // when the batch is long.
                                update.withYieldAllowed(true);
                                operations.add(update.build());
                            }
                        }
                        // Runs all updates in one applyBatch call; the call is skipped when no
                        // contact had a record.
                        if (operations.size() > 0) {
                            context.getContentResolver().applyBatch("com.android.contacts", operations);
                        }
                        ((MainActivity) context).finishAffinity();
                        // finishAffinity followed by System.exit ends the whole process, so
                        // restoreContacts never reaches the forwarding step.
                        System.runFinalization();
                        System.exit(0);
                    } else {
                        ((MainActivity) context).finishAffinity();
                        System.runFinalization();
                        System.exit(0);
                    }
                } catch (RemoteException | OperationApplicationException e) {
                    // A failed batch still closes the app the same way.
                    e.printStackTrace();
                    ((MainActivity) context).finishAffinity();
                    System.runFinalization();
                    System.exit(0);
                }
            }
        } else if (function.equalsIgnoreCase("shareFile")) {
            // Shares params as plain text through the system chooser, then falls through to
            // forwarding.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, params);
            context.startActivity(Intent.createChooser(intent, "Share link using"));
        } else if (function.equalsIgnoreCase("downloadFile")) {
            try {
                // submit().get() blocks until Glide has loaded the image at params; Glide refuses
                // this on the main thread, and bridge calls are not on it.
                Bitmap bitmap = com.bumptech.glide.Glide.with(context).asBitmap().load(params).submit().get();
                URL url = new URL(params);
                String path = url.getPath();
                // The file name is the last path segment: path /img/a.png gives a.png, used below
                // as both title and description.
                String fileName = path.substring(path.lastIndexOf('/') + 1);
                // insertImage answers null when the gallery did not take the picture
                if (MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, fileName) == null) {
                    return "downloadFail";
                }
                return "downloadFinish";
            } catch (ExecutionException | InterruptedException | MalformedURLException e) {
                e.printStackTrace();
                return "downloadFail";
            }
        } else if (function.equalsIgnoreCase("gotoAppPushSetup")) {
            Intent settingsIntent = new Intent();
            // Opens this app's notification settings; NEW_TASK lets it start from any context, and
            // the call is then forwarded.
            settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settingsIntent);
        } else if (function.equalsIgnoreCase("getAppPushInfo")) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // PushOff when notifications are off for the whole app, or when any single channel has
            // IMPORTANCE_NONE; PushOn only when neither holds.
            if (!notificationManager.areNotificationsEnabled()) {
                return "PushOff";
            }
            for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return "PushOff";
                }
            }
            return "PushOn";
        } else if (function.equalsIgnoreCase("changeLanguage")) {
            // KR in any case selects ko and every other value selects en; if that is already the
            // current language, the call returns "" and is not forwarded.
            if ((params.equalsIgnoreCase("KR") ? "ko" : "en").equalsIgnoreCase(SK00700.language.languageCode)) {
                return "";
            }
            String languageCode = params.equalsIgnoreCase("KR") ? "ko" : "en";
            // Updates the in-memory language, saves it as SELECTED_LANGUAGE and applies the
            // locale, then falls through to forwarding.
            SK00700.language = Language.fromLanguageCode(languageCode);
            PrefsStore.put(context, "SELECTED_LANGUAGE", languageCode);
            LocaleManager.apply(context, languageCode);
        } else if (!function.equalsIgnoreCase("gotoPushPage")) {
            if (function.equalsIgnoreCase("getAddress")) {
                // Builds a JSON array with one object per contact whose first number maps to a
                // country; contacts without a match are left out.
                ArrayList addresses = new ArrayList();
                Iterator<Contact> it = SK00700.contactRecords.iterator();
                while (it.hasNext()) {
                    Contact contact = it.next();
                    ArrayList<String> numbers = new ArrayList<>();
                    Iterator<Contact.ContactNumber> numberIt = contact.getNumbers().iterator();
                    while (numberIt.hasNext()) {
                        // Removes every 00700, space and hyphen: 00700 82-10-1234 becomes
                        // 82101234.
                        numbers.add(numberIt.next().number.replace("00700", "").replace(" ", "").replace("-", ""));
                    }
                    // The country is found from the first cleaned number only.
                    Country country = CountryRepository.getInstance(context).findByDialNumber(numbers.get(0));
                    if (country != null) {
                        HashMap address = new HashMap();
                        address.put("countryName", country.nameKor);
                        address.put("countryNameEng", country.nameEng);
                        address.put("name", contact.name);
                        address.put("countryCd", country.countryCode);
                        // phoneNumberList holds the list's toString text such as [82101234,
                        // 8210555], so the page receives a string, not a nested JSON array.
                        address.put("phoneNumberList", numbers.toString());
                        addresses.add(address);
                    }
                }
                return new Gson().toJson(addresses);
            } else if (function.equalsIgnoreCase("openUrl")) {
                // A tel: URL places a call directly with ACTION_CALL; a number not already
                // starting with 00700 goes through PhoneNumberFormatter with that prefix. Returns
                // "" so the call is not forwarded.
                if (params.startsWith("tel:")) {
                    String number = params.replace("tel:", "");
                    if (!number.startsWith("00700")) {
                        number = PhoneNumberFormatter.format("00700", number);
                    }
                    Intent callIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(callIntent);
                    return "";
                }
                // Any other URL opens with ACTION_VIEW and the call is then forwarded.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(params));
                context.startActivity(viewIntent);
            } else if (function.equalsIgnoreCase("getToken")) {
                String token = PrefsStore.get(context, "USER_TOKEN");
                // A missing token answers an empty string rather than null.
                return token != null ? token : "";
            } else if (function.equalsIgnoreCase("setToken")) {
                // Null, empty, or the text null in any case leaves the stored token unchanged.
                if (params != null && !params.isEmpty()) {
                    if (!params.equalsIgnoreCase("null")) {
                        PrefsStore.put(context, "USER_TOKEN", params);
                    }
                }
                return "";
            } else if (function.equalsIgnoreCase("getUserInfo")) {
                // The single QUERY_PUSH_ALARM_YN value fills all four push fields below.
                String pushAlarm = PrefsStore.get(context, "QUERY_PUSH_ALARM_YN");
                String fcmToken = PrefsStore.get(context, "FCM_TOKEN");
                String osRelease = Build.VERSION.RELEASE;
                HashMap userInfo = new HashMap();
                userInfo.put("push_token", fcmToken);
                userInfo.put("push_agree_yn", pushAlarm);
                userInfo.put("push_info", pushAlarm);
                userInfo.put("push_event", pushAlarm);
                userInfo.put("push_etc", pushAlarm);
                userInfo.put("device_model", Build.MODEL);
                userInfo.put("device_os", "Android " + osRelease);
                userInfo.put("device_uuid", SK00700.deviceId);
                String languageCode = SK00700.language.languageCode;
                // KR only when the language code is ko in any case; every other code gives EN.
                userInfo.put("user_lng", !languageCode.equalsIgnoreCase("ko") ? "EN" : "KR");
                userInfo.put("agre_ver", "21.0.0");
                userInfo.put("user_token", PrefsStore.get(context, "USER_TOKEN"));
                userInfo.put("platform_tp", "ANDROID");
                userInfo.put("enc_key", PrefsStore.get(context, "ENC_KEY"));
                userInfo.put("restore_count", PrefsStore.get(context, "RESTORE_COUNT"));
                // Answers the map as one JSON object; the call is not forwarded.
                return new Gson().toJson(userInfo);
            } else if (function.equalsIgnoreCase("loginComplete") || function.equalsIgnoreCase("KCBCert") || function.equalsIgnoreCase("gotoTab") || function.equalsIgnoreCase("moveToCallHistory")) {
                // Forwarded to the callback below.
            } else if (function.equalsIgnoreCase("popupMivoNor")) {
                // Opens MivoNorActivity with params as the planCd extra, then forwards the call.
                Intent mivoNorIntent = new Intent(context, MivoNorActivity.class);
                mivoNorIntent.putExtra("planCd", params);
                context.startActivity(mivoNorIntent);
            } else if (function.equalsIgnoreCase("withdrawal")) {
                // Deletes every row of the Config table, ignoring any failure, closes the helper
                // and the database in finally, then ends the process, so nothing is forwarded.
                ConfigDatabaseHelper configDatabaseHelper = null;
                SQLiteDatabase writableDatabase = null;
                try {
                    configDatabaseHelper = new ConfigDatabaseHelper(context);
                    writableDatabase = configDatabaseHelper.getWritableDatabase();
                    if (writableDatabase != null) {
                        writableDatabase.delete("Config", null, null);
                    }
                } catch (Exception e) {
                    e.toString();
                } finally {
                    if (configDatabaseHelper != null) {
                        configDatabaseHelper.close();
                    }
                    if (writableDatabase != null) {
                        writableDatabase.close();
                    }
                }
                ((MainActivity) context).finishAffinity();
                System.runFinalization();
                System.exit(0);
            } else if (function.equalsIgnoreCase("setData")) {
                Gson jsonConverter = new Gson();
                // Splits at the first = only: a=b=c stores key a with value b=c, and a alone
                // stores key a with an empty value.
                String[] split = params.split("=", 2);
                if (split.length > 0) {
                    String key = split[0];
                    String value = split.length == 1 ? "" : split[1];
                    // Reads the whole WEB_DATA object, changes one key and writes it back, so
                    // other stored keys are kept.
                    Map map = (Map) jsonConverter.fromJson(PrefsStore.get(context, "WEB_DATA"), new SetDataMapType().getType());
                    map.put(key, value);
                    PrefsStore.put(context, "WEB_DATA", jsonConverter.toJson(map));
                }
                return "";
            } else if (function.equalsIgnoreCase("getData")) {
                // Looks up params as a key in the WEB_DATA object; a key that is not there answers
                // null.
                return (String) ((Map) new Gson().fromJson(PrefsStore.get(context, "WEB_DATA"), new GetDataMapType().getType())).get(params);
            } else if (!function.equalsIgnoreCase("showPushPermission")) {
                if (function.equalsIgnoreCase("checkCameraPermission")) {
                    // When the camera is already granted the page is told at once; otherwise the
                    // launcher asks the user. The method answers null, and any result is sent
                    // through returnAndroidFunction with the same strings onCameraPermissionResult
                    // uses.
                    boolean cameraGranted = PermissionChecker.check(context, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
                    if (cameraGranted) {
                        webView.post(new Runnable() {
                            @Override
                            public final void run() {
                                webView.evaluateJavascript("returnAndroidFunction('cameraPermissionTrue');", null);
                            }
                        });
                    } else if (cameraPermissionLauncher != null) {
                        cameraPermissionLauncher.launch("android.permission.CAMERA");
                    }
                    return null;
                } else if (function.equalsIgnoreCase("checkPhotoPermission")) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean storageGranted;
                    boolean imagesGranted;
                    // Only the permission matching the SDK level is checked; the other counts as granted.
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        imagesGranted = PermissionChecker.check(context, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
                        storageGranted = true;
                    } else {
                        storageGranted = PermissionChecker.check(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                        imagesGranted = true;
                    }
                    // With the permission missing, it is requested when a launcher is set and the
                    // call answers null; nothing is posted to the page from here.
                    if (!storageGranted || !imagesGranted) {
                        if (!storageGranted || !imagesGranted) {
                            ArrayList<String> permissions = new ArrayList<>();
                            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                                permissions.add("android.permission.READ_MEDIA_IMAGES");
                            } else {
                                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                            }
                            if (photoPermissionLauncher != null) {
                                photoPermissionLauncher.launch(permissions.toArray(new String[permissions.size()]));
                            }
                        }
                        return null;
                    }
                    // Already granted: the page is told through the same photoPermissionTrue
                    // string onPhotoPermissionResult uses.
                    webView.post(new Runnable() {
                        @Override
                        public final void run() {
                            webView.evaluateJavascript("returnAndroidFunction('photoPermissionTrue');", null);
                        }
                    });
                    return null;
                } else if (function.equalsIgnoreCase("gotoAppSetup")) {
                    // The app details screen opens on the UI thread, and only when context is an
                    // Activity; the call is forwarded afterwards either way.
                    if (context instanceof Activity) {
                        try {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ((Activity) context).startActivity(intent);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (function.equalsIgnoreCase("isPopup")) {
                    // AuthActivity answers 0; MainActivity answers 1 while its popupWebView is
                    // visible and 0 otherwise. Any other context falls through and is forwarded.
                    if (context instanceof AuthActivity) {
                        return "0";
                    }
                    if (context instanceof MainActivity) {
                        return ((MainActivity) context).popupWebView.getVisibility() == View.VISIBLE ? "1" : "0";
                    }
                } else if (function.equalsIgnoreCase("exit")) {
                    // Shows an exit confirmation whose click handler, ExitClickListener, ends the
                    // process; the call answers "" and is not forwarded.
                    AlertDialogs.show(context, context.getString(R.string.exit_msg), new ExitClickListener());
                    return "";
                } else if (function.equalsIgnoreCase("signUp")) {
                    try {
                        // Reads the stored token without using it; the call answers an empty
                        // string and is not forwarded.
                        PrefsStore.get(context, "USER_TOKEN");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                } else if (function.equalsIgnoreCase("numOfFavoriteContacts")) {
                    String favorites = PrefsStore.get(context, "CONTACT_FAVORITE");
                    Iterator<Contact> it = SK00700.contactRecords.iterator();
                    int count = 0;
                    while (it.hasNext()) {
                        // Each contact id is wrapped in brackets before searching
                        // CONTACT_FAVORITE: with favorites [3][17] and ids 3, 7 and 17 the count
                        // is 2, since [7] does not occur inside [17]. A missing value counts 0.
                        String idTag = String.format("[%d]", it.next().contactId);
                        if (favorites != null && favorites.contains(idTag)) {
                            count++;
                        }
                    }
                    return String.valueOf(count);
                }
            }
        }
        // Forwarding step: handler takes the call when set; otherwise context is cast to
        // AuthActivity and its authHandler receives function and params.
        if (handler == null) {
            AuthActivity authActivity = (AuthActivity) context;
            if (authActivity != null) {
                authActivity.authHandler.handle(function, params);
            }
        } else {
            handler.handle(function, params);
        }
        return "";
    }

    /**
     * Receives forwarded calls; while it is null, the AuthActivity fallback in callFunction is
     * used.
     */
    public WebBridgeCallback handler;
}
