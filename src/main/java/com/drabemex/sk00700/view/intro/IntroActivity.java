/*
 * Runs the splash screen. On create it checks for a connected Wi-Fi or mobile network, and opens
 * NetErrorActivity if there is none. Otherwise it stores an event deep-link path and sets the
 * window to sticky immersive mode. It then hands itself and the launch extras to an
 * IntroController, sends an async POST for the splash image whose response goes to
 * SplashResponseHandler, and starts the controller's AppStatusTask. loadSplashImage plays the GIF
 * once, after which IntroPermissionTask continues the start. Permission results either resume the
 * start through the controller's goToMain or show an alert that leads to the app settings.
 */
package com.drabemex.sk00700.view.intro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import base.BaseActivity;


import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.intro.auth.AuthActivity;
import com.drabemex.sk00700.view.main.NetErrorActivity;

import core.ContextHolder;

import dialog.LoadingDialog;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.Util;

import app.intro.AppSettingsClickListener;
import app.intro.IntroController;
import intro.IntroView;
import app.intro.SplashResponseHandler;


import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.permissions.PermissionChecker;

import prefs.PrefsStore;


import util.AlertDialogs;

public class IntroActivity extends BaseActivity implements IntroView {
    public View decorView;
    /**
     * Time in milliseconds of the last back press that showed the quit toast; 0 means there has
     * been none yet.
     */
    public long lastBackPressTime = 0;
    public IntroController presenter;
    public ImageView splashImage;
    public LoadingDialog loadingDialog;

    /**
     * Passes the given url as the "url" extra, which AuthActivity appends to its base address.
     * finish() keeps the intro screen off the back stack.
     */
    public void openAuthActivity(String url) {
        Intent intent = new Intent(this, AuthActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }

    /**
     * Posted to the UI thread so it can be called from any thread, since Glide's into() on an
     * ImageView must run on the main thread.
     */
    public void loadSplashImage(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                IntroActivity activity = IntroActivity.this;
                Glide.with(activity).asGif().load(url).listener(new RequestListener<GifDrawable>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public final boolean onResourceReady(GifDrawable gif, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        url.startsWith("http");
                        // One loop makes the animation end, and the end fires
                        // IntroPermissionTask.onAnimationEnd to carry the start on. With endless
                        // looping that callback would never come.
                        gif.setLoopCount(1);
                        IntroPermissionTask callback = new IntroPermissionTask(IntroActivity.this);
                        gif.registerAnimationCallback(callback);
                        // Returning false lets Glide put the drawable into the ImageView itself.
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException exception, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // If the GIF can't load there is no animation end to wait for, so the
                        // start falls back to the controller's app status check.
                        IntroActivity.this.presenter.checkAppStatusOnUiThread();
                        return false;
                    }
                }).centerInside().override(Target.SIZE_ORIGINAL).into(IntroActivity.this.splashImage);
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onBackPressed() {
        // Two presses within one second exit the app. For example, presses at 5000 and 5600 ms
        // differ by 600, so the app exits; presses at 5000 and 6200 ms only reset the timer and
        // show the toast again.
        if (System.currentTimeMillis() - this.lastBackPressTime < 1000) {
            finishAffinity();
            System.runFinalization();
            System.exit(0);
        } else {
            this.lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.label_quit_the_app, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each network type is scanned, and the device counts as online if any Wi-Fi or mobile
        // entry is connected. Other types do not count.
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        boolean wifiNetwork = false;
        boolean mobileNetwork = false;
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected()) {
                wifiNetwork = true;
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected()) {
                mobileNetwork = true;
            }
        }
        if (wifiNetwork || mobileNetwork) {
            Intent launchIntent = getIntent();
            String action = launchIntent.getAction();
            Uri uri = launchIntent.getData();
            if (uri != null) {
                String uriString = uri.toString();
                if (uriString.startsWith("sk00700://")) {
                    String[] components = uriString.split("//");
                    if (components.length == 2) {
                        String path = components[1];
                        if (!path.startsWith("/")) {
                            path = '/' + path;
                        }
                        String lowerCase = path.toLowerCase();
                        if (lowerCase.startsWith("/event")) {
                            PrefsStore.put(this, "URL_SCHEME", lowerCase);
                        }
                    }
                }
            }
            this.splashImage = findViewById(R.id.imageView);
            this.decorView = getWindow().getDecorView();
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
            // ORed in so flags already set stay in place.
            int newUiOptions = uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            this.decorView.setSystemUiVisibility(newUiOptions);
            this.presenter = new IntroController(this);
            // The shared ContextHolder is created once, from the first IntroActivity; later
            // launches keep that instance.
            if (ContextHolder.instance == null) {
                ContextHolder.instance = new ContextHolder(this);
            }
            IntroController introController = this.presenter;
            // The activity and extras are set on the controller before the splash request and
            // AppStatusTask start.
            introController.activity = this;
            Intent extrasIntent = getIntent();
            if (extrasIntent != null) {
                introController.extras = extrasIntent.getExtras();
            }
            String token = AlertDialogs.getToken(introController.context);
            OkHttpClient client = new OkHttpClient();
            // Copies of the client's interceptor lists; they are not used further
            ArrayList interceptors = new ArrayList<>();
            ArrayList networkInterceptors = new ArrayList<>();
            interceptors.addAll(client.interceptors());
            networkInterceptors.addAll(client.networkInterceptors());
            TimeUnit unit = TimeUnit.SECONDS;
            Util.checkDuration("timeout", 10, unit);
            ArrayList interceptorsCopy = new ArrayList<>();
            ArrayList networkInterceptorsCopy = new ArrayList<>();
            interceptorsCopy.addAll(client.interceptors());
            networkInterceptorsCopy.addAll(client.networkInterceptors());
            Util.checkDuration("timeout", 10, unit);
            // Requests the splash image; the response goes to SplashResponseHandler
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            // OkHttp rejects a POST without a body, so an empty FormBody with no fields is passed.
            FormBody body = new FormBody(names, values);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://poc-api.calls.example/api/settingmng/get-splash-random");
            requestBuilder.addHeader("Content-Type", "application/json");
            // The stored token is sent as "jwt <token>". An empty token still sends the bare
            // prefix.
            requestBuilder.addHeader("Authorization", "jwt " + token);
            requestBuilder.method("POST", body);
            Call call = client.newCall(requestBuilder.build());
            // enqueue returns at once, and the response arrives on an OkHttp thread.
            call.enqueue(new SplashResponseHandler(introController));
            // Starts right away, without waiting for the splash response.
            this.presenter.new AppStatusTask().execute(new Void[0]);
            return;
        }
        // This activity is not finished here, so it stays beneath the error screen.
        startActivity(new Intent(this, NetErrorActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IntroController introController = this.presenter;
        if (introController != null) {
            // SplashResponseHandler keeps the controller, so clearing this link stops a late
            // response from reaching a destroyed activity.
            introController.activity = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IntroController introController = this.presenter;
        // Code 7654 leads to no action. Code 9999 with every permission granted and a non-empty
        // result goes to goToMain. Code 9999 with a denial shows the settings alert. Any other
        // code just returns.
        if (requestCode != 7654) {
            if (requestCode != 9999 || PermissionChecker.allGranted(grantResults)) {
                // With every permission granted the start goes on from where goToMain asked (an
                // empty answer only says that another request is still open).
                if (requestCode == 9999 && grantResults.length > 0) {
                    introController.goToMain();
                }
                return;
            }
            // The controller's view is cast back to IntroActivity to host the alert dialog.
            IntroView introView = introController.activity;
            String message = introController.context.getString(R.string.label_permission_message);
            IntroActivity introActivity = (IntroActivity) introView;
            AlertDialogs.showAlert(introActivity, message, new AppSettingsClickListener(introActivity));
            return;
        }
        PermissionChecker.allGranted(grantResults);
    }
}
