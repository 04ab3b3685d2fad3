package app.webbridge;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.MediaStore;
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
    public ActivityResultLauncher<String> cameraPermissionLauncher;
    public ActivityResultLauncher<String[]> photoPermissionLauncher;

    public final void onCameraPermissionResult(boolean isGranted) {
        String log = "isGranted : " + isGranted;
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

    public final void onPhotoPermissionResult(Map<String, Boolean> resultMap) {
        boolean deny = false;
        new StringBuilder("resultPermissionsLauncher resultMap=").append(resultMap.toString());
        for (Boolean value : resultMap.values()) {
            boolean booleanValue = value;
            String log = "value : " + booleanValue;
            if (!booleanValue) {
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

    @JavascriptInterface
    public void endPoll() {
    }

    @JavascriptInterface
    public void closePoll() {
    }

    @JavascriptInterface
    public String callFunction(String function, String params) {
        String call = function + ":" + params;
        if (function.equalsIgnoreCase("popupWebView") || function.equalsIgnoreCase("closePopupWebView") || function.equalsIgnoreCase("restoreContacts")) {
            if (function.equalsIgnoreCase("restoreContacts")) {
                ContactLookup contactLookup = ContactLookup.getInstance(context);
                Context context2 = context;
                ContactRestoreManager contactRestoreManager = contactLookup.repository;
                Objects.requireNonNull(contactRestoreManager);
                try {
                    if (contactRestoreManager.getAllRecords().size() > 0) {
                        ArrayList<Contact> loadContacts = contactRestoreManager.loadContacts(context2, true, true);
                        Uri uri = ContactsContract.Data.CONTENT_URI;
                        ArrayList<ContentProviderOperation> arrayList = new ArrayList<>();
                        Iterator<Contact> it = loadContacts.iterator();
                        while (it.hasNext()) {
                            Contact next = it.next();
                            RestoreContact findRestoreRecord = contactRestoreManager.findRestoreRecord(next);
                            if (findRestoreRecord != null) {
                                String valueOf = String.valueOf(next.rawId);
                                String str = next.getNumbers().get(0).number;
                                String valueOf2 = String.valueOf(next.getNumbers().get(0).type);
                                String str2 = findRestoreRecord.originNumber;
                                ContentProviderOperation.Builder newUpdate = ContentProviderOperation.newUpdate(uri);
                                newUpdate.withSelection("raw_contact_id=?  AND data1=? AND mimetype=? AND data2=?", new String[]{valueOf, str, "vnd.android.cursor.item/phone_v2", valueOf2});
                                newUpdate.withValue("data1", str2);
                                newUpdate.withYieldAllowed(true);
                                arrayList.add(newUpdate.build());
                            }
                        }
                        if (arrayList.size() > 0) {
                            context2.getContentResolver().applyBatch("com.android.contacts", arrayList);
                        }
                        ((MainActivity) context).finishAffinity();
                        System.runFinalization();
                        System.exit(0);
                    } else {
                        ((MainActivity) context).finishAffinity();
                        System.runFinalization();
                        System.exit(0);
                    }
                } catch (RemoteException | OperationApplicationException e) {
                    e.printStackTrace();
                    ((MainActivity) context).finishAffinity();
                    System.runFinalization();
                    System.exit(0);
                }
            }
        } else if (function.equalsIgnoreCase("shareFile")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, params);
            context.startActivity(Intent.createChooser(intent, "Share link using"));
        } else if (function.equalsIgnoreCase("downloadFile")) {
            try {
                Bitmap bitmap = com.bumptech.glide.Glide.with(context).asBitmap().load(params).submit().get();
                URL url = new URL(params);
                String path = url.getPath();
                String substring = path.substring(path.lastIndexOf(47) + 1);
                // insertImage answers null when the gallery did not take the picture
                if (MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, substring, substring) == null) {
                    return "downloadFail";
                }
                return "downloadFinish";
            } catch (ExecutionException | InterruptedException | MalformedURLException e3) {
                e3.printStackTrace();
                return "downloadFail";
            }
        } else if (function.equalsIgnoreCase("gotoAppPushSetup")) {
            Intent intent2 = new Intent();
            intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent2.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent2.addFlags(268435456);
            context.startActivity(intent2);
        } else if (function.equalsIgnoreCase("getAppPushInfo")) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.areNotificationsEnabled()) {
                return "PushOff";
            }
            for (NotificationChannel next2 : notificationManager.getNotificationChannels()) {
                if (next2.getImportance() == 0) {
                    return "PushOff";
                }
            }
            return "PushOn";
        } else if (function.equalsIgnoreCase("changeLanguage")) {
            if ((params.equalsIgnoreCase("KR") ? "ko" : "en").equalsIgnoreCase(SK00700.language.languageCode)) {
                return "";
            }
            Context context3 = context;
            String str3 = params.equalsIgnoreCase("KR") ? "ko" : "en";
            SK00700.language = Language.fromLanguageCode(str3);
            PrefsStore.put(context3, "SELECTED_LANGUAGE", str3);
            LocaleManager.apply(context3, str3);
        } else if (!function.equalsIgnoreCase("gotoPushPage")) {
            if (function.equalsIgnoreCase("getAddress")) {
                ArrayList arrayList2 = new ArrayList();
                Iterator<Contact> it2 = SK00700.contactRecords.iterator();
                while (it2.hasNext()) {
                    Contact next3 = it2.next();
                    ArrayList arrayList3 = new ArrayList();
                    Iterator<Contact.ContactNumber> it3 = next3.getNumbers().iterator();
                    while (it3.hasNext()) {
                        arrayList3.add(it3.next().number.replace("00700", "").replace(" ", "").replace("-", ""));
                    }
                    Country findByDialNumber = CountryRepository.getInstance(context).findByDialNumber((String) arrayList3.get(0));
                    if (findByDialNumber != null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("countryName", findByDialNumber.nameKor);
                        hashMap.put("countryNameEng", findByDialNumber.nameEng);
                        hashMap.put("name", next3.name);
                        hashMap.put("countryCd", findByDialNumber.countryCode);
                        hashMap.put("phoneNumberList", arrayList3.toString());
                        arrayList2.add(hashMap);
                    }
                }
                return new Gson().toJson(arrayList2);
            } else if (function.equalsIgnoreCase("openUrl")) {
                if (params.startsWith("tel:")) {
                    String replace = params.replace("tel:", "");
                    if (!replace.startsWith("00700")) {
                        replace = PhoneNumberFormatter.format("00700", replace);
                    }
                    Intent intent3 = new Intent("android.intent.action.CALL", Uri.parse("tel:" + replace));
                    intent3.addFlags(268435456);
                    context.startActivity(intent3);
                    return "";
                }
                Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse(params));
                context.startActivity(intent4);
            } else if (function.equalsIgnoreCase("getToken")) {
                String string = PrefsStore.get(context, "USER_TOKEN");
                return string != null ? string : "";
            } else if (function.equalsIgnoreCase("setToken")) {
                if (params != null && !params.isEmpty()) {
                    if (!params.equalsIgnoreCase("null")) {
                        PrefsStore.put(context, "USER_TOKEN", params);
                    }
                }
                return "";
            } else if (function.equalsIgnoreCase("getUserInfo")) {
                String string2 = PrefsStore.get(context, "QUERY_PUSH_ALARM_YN");
                String str4 = PrefsStore.get(context, "FCM_TOKEN");
                String str5 = Build.VERSION.RELEASE;
                HashMap hashMap2 = new HashMap();
                hashMap2.put("push_token", str4);
                hashMap2.put("push_agree_yn", string2);
                hashMap2.put("push_info", string2);
                hashMap2.put("push_event", string2);
                hashMap2.put("push_etc", string2);
                hashMap2.put("device_model", Build.MODEL);
                hashMap2.put("device_os", "Android " + str5);
                hashMap2.put("device_uuid", SK00700.deviceId);
                String str6 = SK00700.language.languageCode;
                hashMap2.put("user_lng", !str6.equalsIgnoreCase("ko") ? "EN" : "KR");
                hashMap2.put("agre_ver", "21.0.0");
                hashMap2.put("user_token", PrefsStore.get(context, "USER_TOKEN"));
                hashMap2.put("platform_tp", "ANDROID");
                hashMap2.put("enc_key", PrefsStore.get(context, "ENC_KEY"));
                hashMap2.put("restore_count", PrefsStore.get(context, "RESTORE_COUNT"));
                return new Gson().toJson((Object) hashMap2);
            } else if (function.equalsIgnoreCase("loginComplete") || function.equalsIgnoreCase("KCBCert") || function.equalsIgnoreCase("gotoTab") || function.equalsIgnoreCase("moveToCallHistory")) {
                // Forwarded to the callback below.
            } else if (function.equalsIgnoreCase("popupMivoNor")) {
                Intent intent5 = new Intent(context, MivoNorActivity.class);
                intent5.putExtra("planCd", params);
                context.startActivity(intent5);
            } else if (function.equalsIgnoreCase("withdrawal")) {
                Context context4 = context;
                ConfigDatabaseHelper configDatabaseHelper = null;
                SQLiteDatabase writableDatabase = null;
                try {
                    configDatabaseHelper = new ConfigDatabaseHelper(context4);
                    writableDatabase = configDatabaseHelper.getWritableDatabase();
                    if (writableDatabase != null) {
                        writableDatabase.delete("Config", (String) null, (String[]) null);
                    }
                } catch (Exception e4) {
                    e4.toString();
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
                String[] split = params.split("=", 2);
                if (split.length > 0) {
                    String str7 = split[0];
                    String str8 = split.length == 1 ? "" : split[1];
                    Map map = (Map) jsonConverter.fromJson(PrefsStore.get(context, "WEB_DATA"), new SetDataMapType().getType());
                    map.put(str7, str8);
                    PrefsStore.put(context, "WEB_DATA", jsonConverter.toJson(map));
                }
                return "";
            } else if (function.equalsIgnoreCase("getData")) {
                return (String) ((Map) new Gson().fromJson(PrefsStore.get(context, "WEB_DATA"), new GetDataMapType().getType())).get(params);
            } else if (!function.equalsIgnoreCase("showPushPermission")) {
                if (function.equalsIgnoreCase("checkCameraPermission")) {
                    boolean check = PermissionChecker.check(context, "android.permission.CAMERA") == 0;
                    String log = "cameraPermission : " + check;
                    if (check) {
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
                    boolean check2;
                    boolean check3;
                    // Only the permission matching the SDK level is checked; the other counts as granted.
                    if (sdkInt >= 33) {
                        check3 = PermissionChecker.check(context, "android.permission.READ_MEDIA_IMAGES") == 0;
                        check2 = true;
                    } else {
                        check2 = PermissionChecker.check(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
                        check3 = true;
                    }
                    new StringBuilder("readStoragePermission=").append(check2).append(", readImagePermission=").append(check3);
                    if (!check2 || !check3) {
                        if (!check2 || !check3) {
                            ArrayList<String> arrayList4 = new ArrayList<>();
                            if (sdkInt >= 33) {
                                arrayList4.add("android.permission.READ_MEDIA_IMAGES");
                            } else {
                                arrayList4.add("android.permission.READ_EXTERNAL_STORAGE");
                            }
                            if (photoPermissionLauncher != null) {
                                photoPermissionLauncher.launch(arrayList4.toArray(new String[arrayList4.size()]));
                            }
                        }
                        return null;
                    }
                    webView.post(new Runnable() {
                        @Override
                        public final void run() {
                            webView.evaluateJavascript("returnAndroidFunction('photoPermissionTrue');", null);
                        }
                    });
                    return null;
                } else if (function.equalsIgnoreCase("gotoAppSetup")) {
                    Object obj = context;
                    if (obj instanceof Activity) {
                        try {
                            ((Activity) obj).runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null));
                                    intent.addFlags(268435456);
                                    ((Activity) context).startActivity(intent);
                                }
                            });
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                } else if (function.equalsIgnoreCase("isPopup")) {
                    Context context5 = context;
                    if (context5 instanceof AuthActivity) {
                        return "0";
                    }
                    if (context5 instanceof MainActivity) {
                        return ((MainActivity) context5).popupWebView.getVisibility() == 0 ? "1" : "0";
                    }
                } else if (function.equalsIgnoreCase("exit")) {
                    AlertDialogs.show(context, context.getString(R.string.exit_msg), new ExitClickListener());
                    return "";
                } else if (function.equalsIgnoreCase("signUp")) {
                    try {
                        PrefsStore.get(context, "USER_TOKEN");
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    return "";
                } else if (function.equalsIgnoreCase("numOfFavoriteContacts")) {
                    String string3 = PrefsStore.get(context, "CONTACT_FAVORITE");
                    Iterator<Contact> it5 = SK00700.contactRecords.iterator();
                    int i = 0;
                    while (it5.hasNext()) {
                        String format = String.format("[%d]", new Object[]{Long.valueOf(it5.next().contactId)});
                        if (string3 != null && string3.contains(format)) {
                            i++;
                        }
                    }
                    return String.valueOf(i);
                }
            }
        }
        if (handler == null) {
            AuthActivity authActivity2 = (AuthActivity) context;
            if (authActivity2 != null) {
                authActivity2.authHandler.handle(function, params);
            }
        } else {
            handler.handle(function, params);
        }
        return "";
    }

    public WebBridgeCallback handler;
}
