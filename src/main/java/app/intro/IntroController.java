/*
 * Drives the intro screen's startup decisions. checkAppStatus refreshes the stored push token,
 * then either sends a user with no saved token through the consent step (PermissionFragment, then
 * checkPushNotification) or posts device and token data to the app-update endpoint and routes by
 * the reply to login, expiry, UpdateFragment or goToMain. goToMain requests any missing phone and
 * contacts permissions and opens MainActivity, forwarding extras, only once all of them are
 * granted. The nested tasks read the advertising id and download the splash image in the
 * background. The download saves its URL to SPLASH, which SplashResponseHandler compares on the
 * next launch.
 */
package app.intro;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import ads.runtime.AdIdProvider;

import util.DateFormatter;
import app.common.DialogHelper;
import app.permissions.PermissionChecker;
import app.country.Language;
import util.AlertDialogs;
import dialog.LoadingDialog;
import http.FormBody;
import http.HttpCall;
import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import prefs.PrefsStore;

import com.google.firebase.messaging.FirebaseMessaging;
import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.view.intro.IntroActivity;
import com.drabemex.sk00700.view.main.MainActivity;
import com.drabemex.sk00700.view.main.NetErrorActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import intro.IntroView;

public final class IntroController
{
    /**
     * Cast to IntroActivity wherever it is read (the reply handler, goToMain,
     * SplashResponseHandler), so it must hold one; the constructor leaves it and extras unset, so
     * they are assigned from outside before use.
     */
    public IntroView activity;
    public Context context;
    /**
     * Copied into the MainActivity intent by goToMain when not null, passing the intro's extras on
     * to the main screen.
     */
    public Bundle extras;

    public IntroController(Context context) {
        this.context = context;
    }

    /**
     * Reads the advertising id off the UI thread in doInBackground; onPostExecute then runs on the
     * UI thread with that id.
     */
    public final class AppStatusTask extends AsyncTask
    {
        // returns the advertising id, or "" when it cannot be read
        @Override
        public final Object doInBackground(Object[] args)
        {
            String adIdString = "";
            try {
                AdIdProvider.AdInfo adInfo = AdIdProvider.getAdInfo(context);
                adIdString = adInfo.adId;
            } catch(IllegalStateException | IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }

            return adIdString;
        }

        @Override
        public final void onPostExecute(Object result) {
            String adId = (String) result;
            if (!adId.isEmpty()) {
                Language language = SK00700.language;
            }
        }
    }

    /**
     * Downloads the image whose URL is given to execute and keeps only that file in the splash
     * folder; the URL it returns is what SplashResponseHandler later compares with the server's
     * splash_image_path.
     */
    public final class SplashDownloadTask extends AsyncTask
    {
        // downloads the splash image into the "splash" folder and returns its url, or null on failure
        @Override
        public final Object doInBackground(Object[] args)
        {
            // execute receives the String[] from SplashResponseHandler as its varargs array, so
            // the cast holds; only the first entry is read.
            String[] urls = (String[]) args;

            InputStream inputStream = null;
            OutputStream output = null;
            String fileName;

            try {
                URL url = new URL(urls[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // Total byte count the server reports, used only as the divisor for the progress
                // percentage.
                int length = connection.getContentLength();
                inputStream = new BufferedInputStream(url.openStream(), 8192);

                String urlPath = url.getPath();
                int lastSlashIndex = urlPath.lastIndexOf('/');
                // Keeps the leading slash: a path of /img/a.png gives /a.png, which is appended to
                // the folder path to write .../splash/a.png.
                fileName = urlPath.substring(lastSlashIndex);


                // Lives under the app's own external Downloads folder; SplashResponseHandler
                // builds the same path to find the saved image.
                File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "splash");
                if (!directory.exists()) {
                    directory.mkdir();
                }
                else {
                    // An existing folder is emptied first, so it holds just the image being
                    // downloaded now.
                    String[] fileNames = directory.list();
                    for (int i = 0; i < fileNames.length; i++) {
                        File file = new File(directory, fileNames[i]);
                        file.delete();
                    }
                }

                output = new FileOutputStream(directory.toString() + fileName);

                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = inputStream.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += count;
                    // For a 4096-byte image, after two 1024-byte reads total is 2048 and percent
                    // is 2048 * 100 / 4096 = 50; the multiplication is done in long before the
                    // division.
                    int percent = (int) (total * 100 / (long) length);
                    String[] values = {"" + percent};
                    this.publishProgress(values);
                    output.write(data, 0, count);
                }

                // Streams are flushed and closed before the URL is returned, so the file is
                // complete by the time onPostExecute makes SPLASH point to it.
                output.flush();
                output.close();
                inputStream.close();
            }
            catch(Exception e) {
                // Any failure returns null, so SPLASH is left unchanged. The streams opened so far
                // are closed.
                try {
                    if (output != null) output.close();
                    if (inputStream != null) inputStream.close();
                } catch (IOException closeFailure) {
                }
                return null;
            }

            // The remote URL, not the local path, is returned; SplashResponseHandler rebuilds the
            // local path from it.
            return urls[0];
        }

        @Override
        public final void onPostExecute(Object result) {
            String splashUrl = (String) result;
            if (splashUrl != null) {
                PrefsStore.put(context, "SPLASH", splashUrl);
            }
        }
    }

    public final void checkAppStatus() {
        // WEB_DATA is reset to an empty JSON object on every status check, before any branch below
        // runs.
        PrefsStore.put(context, "WEB_DATA", "{}");

        // Read before the token task below completes, so the update request sends the token
        // already stored, and the listener compares the fetched token against this value.
        String pushToken = PrefsStore.get(context, "FCM_TOKEN");

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        Task<String> tokenTask = firebaseMessaging.getToken();
        tokenTask.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public final void onComplete(Task<String> task)
            {
                // On failure the exception is read and dropped, leaving FCM_TOKEN as it was.
                if (!task.isSuccessful())
                {
                    task.getException();
                    return;
                }

                String newPushToken = task.getResult();

                // Only a changed token is written; a missing stored token (null) counts as
                // changed.
                if (pushToken != null && pushToken.equals(newPushToken)) {
                    return;
                }

                PrefsStore.put(context, "FCM_TOKEN", newPushToken);
            }
        });

        String userToken = AlertDialogs.getUserToken(context);
        // Without a saved user token no request is sent: the user goes through the consent step
        // or, if it is done, the push notification step.
        if (userToken.isEmpty())
        {
            String dialogDisplayed = PrefsStore.get(context, "IS_SHOW_ESSENTIAL_ACCESS_PERMISSIONS_DIALOG");

            String permissionAgreed = PrefsStore.get(context, "KEY_IS_AGREE_ESSENTIAL_ACCESS_PERMISSIONS");
            if (permissionAgreed == null) {
                permissionAgreed = "N";
            }

            // PermissionFragment writes both prefs when the user agrees; if either is missing, or
            // the agreement was declined as N, PermissionFragment is shown again.
            if (permissionAgreed.equalsIgnoreCase("Y") && dialogDisplayed != null) {
                this.checkPushNotification();
            }
            else {
                // context is cast here, while the server branch below reads the activity field
                // instead.
                FragmentManager fragmentManager = ((IntroActivity) context).fragmentManager();
                Fragment fragment = new PermissionFragment();
                DialogHelper.replaceFragment(fragmentManager, fragment);
            }

            return;
        }

        // The loading dialog is created once and reused on later checks; onResponse dismisses it
        // before looking at the status.
        IntroActivity introActivity = (IntroActivity) this.activity;
        if (introActivity.loadingDialog == null)
            introActivity.loadingDialog = new LoadingDialog(introActivity);

        Language language = SK00700.language;
        HttpClient httpClient = new HttpClient();

        String deviceOs = Build.VERSION.RELEASE;
        String deviceId = SK00700.deviceId;

        String url = "https://api.example/api/user/check-app-update";

        FormBody.Builder formBodyBuilder = new FormBody.Builder();

        formBodyBuilder.add("app_version", "21.0.0");
        // For Android release 13 this sends ANDROID13; device_id and device_uuid both carry
        // SK00700.deviceId.
        formBodyBuilder.add("device_os", "ANDROID" + deviceOs);
        formBodyBuilder.add("device_model", Build.MODEL);
        formBodyBuilder.add("device_id", deviceId);
        formBodyBuilder.add("device_uuid", deviceId);
        formBodyBuilder.add("user_token", userToken);
        formBodyBuilder.add("platform_tp", "ANDROID");
        formBodyBuilder.add("push_token", pushToken);

        FormBody formBody = formBodyBuilder.build();

        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();
        // The user token goes out twice: in the form and in the Authorization header as jwt
        // followed by the token.
        HttpRequest httpRequest = builder.url(url).addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "jwt " + userToken)
                .method("POST", formBody)
                .build();

        HttpCall httpCall = httpClient.newCall(httpRequest);

        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public final void onResponse(HttpResponse response)
            {
                Dialog loadingDialog = ((IntroActivity) activity).loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (!response.isSuccessful())
                {
                    int statusCode = response.code;
                    // A 4xx status such as 401 opens the login screen; any other failed status,
                    // such as 503, ends the process.
                    if (statusCode >= 400 && statusCode < 500) {
                        ((IntroActivity) activity).openAuthActivity("/login");
                    }
                    else {
                        System.runFinalization();
                        System.exit(0);
                    }
                    return;
                }

                String json = response.body.string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws JSONException when a key is absent, so all eight keys must
                    // be present; otherwise handling stops in the catch below and nothing is
                    // opened.
                    String resultCd = jsonObject.getString("result_cd");

                    String userSessionToken = jsonObject.getString("user_token");
                    String isTokenValid = jsonObject.getString("is_token_valid");
                    String lastLoginDateTime = jsonObject.getString("last_login_dttm");
                    String appVersion = jsonObject.getString("app_version");
                    String isSuspended = jsonObject.getString("is_suspended");
                    String isChangedDevice = jsonObject.getString("is_changed_device");
                    String isTokenExpired = jsonObject.getString("is_token_expired");
                    String updateUrl = jsonObject.getString("update_url");

                    // A JSON null comes back from getString as the text null and is treated as no
                    // update.
                    if ("null".equals(updateUrl)) {
                        updateUrl = "";
                    }

                    // The returned token and login time are saved before result_cd is checked, so
                    // they are stored even when the result is not OK.
                    PrefsStore.put(context, "USER_TOKEN", userSessionToken);
                    PrefsStore.put(context, "LAST_LOGIN_DATETIME", lastLoginDateTime);

                    // Only OK, in any case, moves on; any other result_cd leaves the intro where
                    // it is. The checks run in order and the first match wins: a suspended account
                    // or changed device goes to login, an expired token to expiry, an update URL
                    // to UpdateFragment, otherwise goToMain.
                    if (resultCd.equalsIgnoreCase("OK"))
                    {
                        if (isSuspended.equalsIgnoreCase("true"))
                        {
                            ((IntroActivity) activity).openAuthActivity("/login");
                            return;
                        }

                        if (isChangedDevice.equalsIgnoreCase("true"))
                        {
                            ((IntroActivity) activity).openAuthActivity("/login");
                            return;
                        }

                        if (isTokenExpired.equalsIgnoreCase("true"))
                        {
                            ((IntroActivity) activity).openAuthActivity("/expiry");
                            return;
                        }

                        if (!updateUrl.isEmpty())
                        {
                            FragmentManager fragmentManager = ((IntroActivity) activity).fragmentManager();

                            Fragment fragment = new UpdateFragment();
                            DialogHelper.replaceFragment(fragmentManager, fragment);  // 앱 업데이트 알림
                        }
                        else {
                            goToMain();  // 로그인-메인화면
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure()
            {
                // No answer (no network or a timeout): the error screen opens, as when the intro
                // starts without a network.
                context.startActivity(new Intent(context, NetErrorActivity.class));
            }
        };

        // The call is queued, so checkAppStatus returns before the reply arrives; all the routing
        // above happens in the callback.
        httpCall.enqueue(httpCallback);
    }

    // 로그인-메인화면
    public final void goToMain()
    {
        // context must be an Activity, which requestPermissions needs.
        Activity activity = (Activity) context;
        ArrayList permissionsNeeded = new ArrayList();

        // The same five permissions that PermissionFragment requests after consent.
        String[] permissions = new String[]{
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG
        };

        boolean permissionGranted = true;

        for (int i = 0; i < permissions.length; i++)
        {
            String permission = permissions[i];
            if (PermissionChecker.checkPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permissions[i]);
            }
        }

        // If, say, CALL_PHONE and READ_CALL_LOG are denied, those two go to requestPermissions
        // with code 9999 and this call opens nothing; the main screen opens only when all five are
        // already granted.
        if (permissionsNeeded.size() > 0)
        {
            ActivityCompat.requestPermissions(activity,
                (String[]) permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 9999);
            permissionGranted = false;
        }

        if (permissionGranted)
        {
            String userToken = AlertDialogs.getUserToken(context);
            // A missing user token at this point leads to the login screen instead of the main
            // screen.
            if (userToken.isEmpty())
            {
                ((IntroActivity) this.activity).openAuthActivity("/login");  // 로그인
            }
            else {
                HashMap<String, String> data = new HashMap();

                String firstRun = PrefsStore.get(context, "FIRST_RUN");
                // FIRST_RUN is written on the first pass, so later calls skip this block.
                if (firstRun == null) {
                    PrefsStore.put(context, "FIRST_RUN", "Y");

                    String date = DateFormatter.format("yyyyMMddhhmmss");
                    data.put("installDateTime", date);  // 설치 일시
                    data.put("modelName", Build.MODEL);
                }

                Activity host = (IntroActivity) this.activity;
                Bundle bundle = this.extras;

                // Throws NullPointerException if activity was never assigned, before any intent is
                // built.
                Objects.requireNonNull(host);

                Intent mainIntent = new Intent(host, MainActivity.class);
                if (bundle != null) {
                    mainIntent.putExtras(bundle);
                }
                host.startActivity(mainIntent);

                // The intro finishes after MainActivity starts, so Back from the main screen does
                // not return to it.
                host.finish();
            }
        }
    }

    /**
     * Posts checkAppStatus to the UI thread of the IntroActivity held in context;
     * SplashResponseHandler calls this from its HTTP callbacks, and checkAppStatus goes on to
     * touch fragments and dialogs.
     */
    public final void checkAppStatusOnUiThread() {
        ((IntroActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                checkAppStatus();
            }
        });
    }

    /**
     * Called by PushNotificationFragment when the push step is over: the flow goes on to main.
     */
    public final void onPushNotificationDone() {
        // Takes the same path as the end of checkAppStatus, so goToMain still requests any missing
        // permission before the main screen opens.
        goToMain();
    }

    public final void checkPushNotification()
    {
        String allPushAccessDisplayed = PrefsStore.get(context, "IS_SHOW_PUSH_NOTIFICATION_DIALOG");
        String queryPushAlarm = PrefsStore.get(context, "QUERY_PUSH_ALARM_YN");
        // The push step is skipped only when its dialog flag exists and QUERY_PUSH_ALARM_YN is
        // present and not N: Y goes to goToMain, while N or a missing value shows
        // PushNotificationFragment.
        if (allPushAccessDisplayed != null && queryPushAlarm != null && !queryPushAlarm.equalsIgnoreCase("N")) {
            this.goToMain();  // 메인화면으로 이동
            return;
        }
        FragmentManager fragmentManager = ((IntroActivity) this.context).fragmentManager();
        Fragment fragment = new PushNotificationFragment();
        DialogHelper.replaceFragment(fragmentManager, fragment);
    }
}
