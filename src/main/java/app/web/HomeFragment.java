/*
 * Hosts the home-screen WebView and connects it to native code. onViewCreated loads the start
 * page, installs HomeWebViewClient, and exposes a WebBridge to JavaScript as "Android". That
 * bridge holds the activity, the view, both permission launchers and the command handler.
 * Permission results come back through the launcher callbacks and the consumers, which forward
 * them to the bridge. onDestroy unregisters the launchers and clears those references.
 * pageLoadState lets HomeWebViewClient run its first-load scripts once per fragment instance.
 */
package app.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.callback.PermissionResultCallback;
import app.contract.RequestPermissionsContract;
import app.webbridge.PopupChromeClient;
import app.webbridge.UrlHandlingWebViewClient;
import app.webbridge.WebBridge;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.webkit.WebView;

import java.util.Objects;

public class HomeFragment extends Fragment {
    public WebViewCommandHandler commandHandler;
    public WebView webView;
    public WebBridge nativeBridge;
    public BooleanResultConsumer permissionCallback;
    public MapResultConsumer mapResultCallback;
    /**
     * 0 until the first page finishes, when HomeWebViewClient sets it to 1; nothing here resets
     * it, so later loads in this fragment skip the first-load scripts.
     */
    public int pageLoadState = 0;
    /**
     * Launchers are registered in field initialisers, which run while the fragment is being
     * constructed, before it is created, as registerForActivityResult requires.
     */
    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this));
    public ActivityResultLauncher<String[]> multiplePermissionLauncher = registerForActivityResult(new RequestPermissionsContract(), new ResultMapCallback(this));

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewCreated builds another handler and gives that one to the bridge.
        this.commandHandler = new WebViewCommandHandler(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Only checks that onCreate has run; it throws NullPointerException otherwise.
        Objects.requireNonNull(this.commandHandler);
        this.nativeBridge.cameraPermissionLauncher = null;
        this.nativeBridge.photoPermissionLauncher = null;
        // After unregistering, the launchers deliver no more results; nulling the consumer fields
        // also makes ResultMapCallback drop any result that still arrives.
        this.permissionLauncher.unregister();
        this.multiplePermissionLauncher.unregister();
        this.permissionLauncher = null;
        this.multiplePermissionLauncher = null;
        this.permissionCallback = null;
        this.mapResultCallback = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Objects.requireNonNull(this.commandHandler);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.webView = view.findViewById(R.id.webView_home);
        // The later setWebViewClient call replaces this UrlHandlingWebViewClient with
        // HomeWebViewClient, which extends it, so page finishes reach the home-specific code.
        this.webView.setWebChromeClient(new PopupChromeClient(requireActivity()));
        this.webView.setWebViewClient(new UrlHandlingWebViewClient(requireContext()));
        this.webView.initSettings();
        // loadUrl returns before the page finishes, so the client installed on the next line still
        // gets this load's onPageFinished.
        this.webView.loadUrl("https://app.callservice.example/");
        this.webView.setWebViewClient(new HomeWebViewClient(this));
        this.nativeBridge = new WebBridge();
        // The bridge's activity, view and launchers are set before it is exposed to the page as
        // the JavaScript object Android.
        this.nativeBridge.context = requireActivity();
        this.nativeBridge.webView = this.webView;
        this.nativeBridge.cameraPermissionLauncher = this.permissionLauncher;
        this.nativeBridge.photoPermissionLauncher = this.multiplePermissionLauncher;
        this.permissionCallback = new BooleanResultConsumer(this.nativeBridge);
        // ResultMapCallback reads this field when a result arrives and drops the result while the
        // field is null.
        this.mapResultCallback = new MapResultConsumer(this.nativeBridge);
        this.webView.addJavascriptInterface(this.nativeBridge, "Android");
        this.commandHandler = new WebViewCommandHandler(this);
        this.nativeBridge.handler = this.commandHandler;
    }
}
