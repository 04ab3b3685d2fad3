/*
 * Hosts a WebView that shows the base address plus the "url" extra. onCreate wires the WebView's
 * chrome and page clients and a WebBridge exposed to page script as "Android". The bridge receives
 * the camera and photo permission launchers, and an AuthWebBridge serves as its handler. Launcher
 * results come back through BooleanResultListener and MapResultListener. openMainActivity swaps
 * the whole task for MainActivity. onDestroy unregisters the launchers and drops the links between
 * these objects.
 */
package com.drabemex.sk00700.view.intro.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import auth.callback.AuthView;
import auth.callback.AuthWebBridge;
import auth.callback.BooleanResultListener;
import auth.callback.MapResultListener;

import base.BaseActivity;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.main.MainActivity;
import com.drabemex.sk00700.webkit.WebView;

import app.web.BooleanResultConsumer;
import app.web.MapResultConsumer;

import app.webbridge.PopupChromeClient;
import app.webbridge.UrlHandlingWebViewClient;
import app.webbridge.WebBridge;

public class AuthActivity extends BaseActivity implements AuthView {
    public AuthWebBridge authHandler;
    /**
     * registerForActivityResult must be called before the activity reaches STARTED; as field
     * initializers, both launchers are registered during construction.
     */
    public ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new BooleanResultListener(this));
    public ActivityResultLauncher<String[]> photoPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MapResultListener(this));
    public FrameLayout appBarLayout;
    public BooleanResultConsumer cameraPermissionConsumer;
    public MapResultConsumer photoPermissionConsumer;
    public WebBridge javascriptBridge;
    public WebView webView;
    /**
     * Read from the "reason" extra, which may be absent and so null. It reaches PopupChromeClient
     * only for urls containing "/cert".
     */
    public String reason = "";
    public long lastBackPressTime = 0;

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Main becomes the only activity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The WebView must be used on the main thread, so the load is posted there and this can be
     * called from any thread.
     */
    public void loadPage(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AuthActivity.this.webView.loadUrl("https://app.calls.example" + url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same double-press exit as the intro: two presses under 1000 ms apart end the app.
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
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Not forwarded to the base class.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        Intent intent = getIntent();
        // The "url" extra is required, because url.contains below needs a non-null value.
        // IntroActivity.openAuthActivity supplies it.
        String url = intent.getStringExtra("url");
        this.reason = intent.getStringExtra("reason");
        this.appBarLayout = findViewById(R.id.appBar);
        this.webView = findViewById(R.id.webView);
        this.webView.initSettings();
        if (url.contains("/cert")) {
            this.webView.setWebChromeClient(new PopupChromeClient(this, this.reason));
        } else {
            this.webView.setWebChromeClient(new PopupChromeClient(this));
        }
        this.webView.setWebViewClient(new UrlHandlingWebViewClient(this));
        // The bridge receives its context, WebView and launchers before it is exposed to script
        // and before the page loads.
        this.javascriptBridge = new WebBridge();
        this.javascriptBridge.context = this;
        this.javascriptBridge.webView = this.webView;
        this.javascriptBridge.cameraPermissionLauncher = this.cameraPermissionLauncher;
        this.javascriptBridge.photoPermissionLauncher = this.photoPermissionLauncher;
        this.cameraPermissionConsumer = new BooleanResultConsumer(this.javascriptBridge);
        this.photoPermissionConsumer = new MapResultConsumer(this.javascriptBridge);
        // Page script reaches the bridge under the name "Android", for example window.Android.
        this.webView.addJavascriptInterface(this.javascriptBridge, "Android");
        this.webView.loadUrl("https://app.calls.example" + url);
        // The handler is attached last, after the page load has been requested.
        this.authHandler = new AuthWebBridge(this);
        this.authHandler.activity = this;
        this.javascriptBridge.handler = this.authHandler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge's launcher references are cleared before the launchers are unregistered, so
        // the bridge no longer refers to them once they are unregistered.
        this.authHandler.activity = null;
        this.javascriptBridge.cameraPermissionLauncher = null;
        this.javascriptBridge.photoPermissionLauncher = null;
        this.cameraPermissionLauncher.unregister();
        this.photoPermissionLauncher.unregister();
        this.cameraPermissionLauncher = null;
        this.photoPermissionLauncher = null;
        this.cameraPermissionConsumer = null;
        this.photoPermissionConsumer = null;
    }
}
