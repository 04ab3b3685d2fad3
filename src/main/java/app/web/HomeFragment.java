package app.web;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o_2;

import app.callback.PermissionResultCallback;
import app.contract.RequestPermissionContract;
import app.contract.RequestPermissionsContract;
import app.country.Language;
import app.webbridge.PopupChromeClient;
import app.webbridge.UrlHandlingWebViewClient;
import app.webbridge.WebBridge;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.webkit.WebView;

import java.util.Objects;

public class HomeFragment extends Fragment {
    public WebViewCommandHandler jsBridge;
    public WebView webView;
    public WebBridge nativeBridge;
    public BooleanResultConsumer permissionCallback;
    public MapResultConsumer mapResultCallback;
    public int pageLoadState = 0;
    public o_2 permissionLauncher = (o_2) registerForActivityResult(new RequestPermissionContract(), new PermissionResultCallback(this));
    public o_2 multiplePermissionLauncher = (o_2) registerForActivityResult(new RequestPermissionsContract(), new ResultMapCallback(this));

    @Override // androidx.fragment.app.Fragment
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void w() {
        this.mCalled = true;
        this.jsBridge = new WebViewCommandHandler(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void D() {
        this.mCalled = true;
        Objects.requireNonNull(this.jsBridge);
        WebBridge bridge = this.nativeBridge;
        bridge.cameraPermissionLauncher = null;
        bridge.photoPermissionLauncher = null;
        this.permissionLauncher.b();
        this.multiplePermissionLauncher.b();
        this.permissionLauncher = null;
        this.multiplePermissionLauncher = null;
        this.permissionCallback = null;
        this.mapResultCallback = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Objects.requireNonNull(this.jsBridge);
    }

    @Override // androidx.fragment.app.Fragment
    public final void I() {
        this.mCalled = true;
    }

    @Override // androidx.fragment.app.Fragment
    public final void M(View view) {
        WebView webView = (WebView) view.findViewById(R.id.webView_home);
        this.webView = webView;
        webView.setWebChromeClient(new PopupChromeClient(h()));
        this.webView.setWebViewClient(new UrlHandlingWebViewClient(k()));
        this.webView.initSettings();
        Language language = SK00700.language;
        this.webView.loadUrl("https://app.callservice.example/");
        this.webView.setWebViewClient(new HomeWebViewClient(this));
        WebBridge bridge = new WebBridge();
        this.nativeBridge = bridge;
        bridge.activity = h();
        bridge.webView = this.webView;
        this.nativeBridge.cameraPermissionLauncher = this.permissionLauncher;
        this.nativeBridge.photoPermissionLauncher = this.multiplePermissionLauncher;
        this.permissionCallback = new BooleanResultConsumer(this.nativeBridge);
        this.mapResultCallback = new MapResultConsumer(this.nativeBridge);
        this.webView.addJavascriptInterface(this.nativeBridge, "Android");
        WebViewCommandHandler webViewCommandHandler = new WebViewCommandHandler(this);
        this.jsBridge = webViewCommandHandler;
        this.nativeBridge.handler = webViewCommandHandler;
    }
}
