package more;

import android.os.Bundle;
import ui.webview.WebViewActionDispatcher;

import ui.webview.FilePickerResultListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.webbridge.PopupChromeClient;
import app.webbridge.UrlHandlingWebViewClient;
import app.webbridge.WebBridge;

import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.webkit.WebView;

import app.web.BooleanResultConsumer;
import app.web.MapResultConsumer;

import app.contract.RequestPermissionsContract;
import androidx.activity.result.contract.ActivityResultContracts;

import app.country.Language;

import java.util.Objects;

import result.PermissionResultListener;

public class MoreFragment extends Fragment {

    public WebView webView;
    public WebBridge jsInterface;
    public WebViewActionDispatcher bridge;
    public BooleanResultConsumer requestHandler;
    public ActivityResultLauncher<String> filePickerLauncher;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public MapResultConsumer permissionCallback;

	public MoreFragment() {
        super();
        // Both launchers are registered in the constructor. M hands filePickerLauncher to the
        // bridge as the camera launcher and permissionLauncher as the photo launcher.
        this.filePickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultListener(this));
        this.permissionLauncher = registerForActivityResult(new RequestPermissionsContract(), new FilePickerResultListener(this));
	}
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup pn, Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is attached by the caller.
        View result = inflater.inflate(com.drabemex.sk00700.R.layout.fragment_new_more, pn, false);
        
        return result;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WebViewActionDispatcher dispatcher = this.bridge;
        // Throws if neither M nor w set bridge.
        Objects.requireNonNull(dispatcher);
        WebBridge jsBridge = this.jsInterface;
        // The bridge's launcher references are cleared before the launchers themselves are
        // released, so the bridge keeps no launcher once this has run.
        jsBridge.cameraPermissionLauncher = null;
        jsBridge.photoPermissionLauncher = null;
        // The launchers are created only in the constructor and are nulled below, so this runs
        // only once per instance.
        this.filePickerLauncher.unregister();
        this.permissionLauncher.unregister();
        this.filePickerLauncher = null;
        this.permissionLauncher = null;
        this.requestHandler = null;
        this.permissionCallback = null;

    }

    @Override
    public final void onRequestPermissionsResult(int req, String[] perms, int[] results) {
        // Only checks that bridge is set; permission results are not handled here.
        WebViewActionDispatcher dispatcher = this.bridge;
        Objects.requireNonNull(dispatcher);
    }

    /**
     * Wires the web view to a new WebBridge, exposes it to page scripts, then loads the page.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.webView = view.findViewById(com.drabemex.sk00700.R.id.webView_more);
        webView.setWebChromeClient(new PopupChromeClient(this.requireActivity()));
        webView.setWebViewClient(new UrlHandlingWebViewClient(this.requireContext()));
        this.webView.initSettings();
        this.jsInterface = new WebBridge();

        WebBridge jsi = this.jsInterface;
        WebView wm = this.webView;
        jsi.context = this.requireActivity();
        jsi.webView = wm;

        WebBridge jsi2 = this.jsInterface;
        ActivityResultLauncher<String> fl = this.filePickerLauncher;
        ActivityResultLauncher<String[]> pl = this.permissionLauncher;
        // The raw casts reuse the launchers as typed ones. Input must be a single String for the
        // camera launcher and a String[] for the photo launcher.
        jsi2.cameraPermissionLauncher = fl;
        jsi2.photoPermissionLauncher = pl;
        this.requestHandler = new BooleanResultConsumer(jsi2);
        Objects.requireNonNull(jsi2);
        this.permissionCallback = new MapResultConsumer(jsi2);
        
        // Added before loadUrl, because an interface takes effect only from the next page load.
        this.webView.addJavascriptInterface(this.jsInterface, "Android");
        WebView wv2 = this.webView;
        Language lang = SK00700.language;
        String urlStr = "https://app.example/more";
        wv2.loadUrl(urlStr);
        // Replaces the dispatcher created in w; the bridge's page actions now go to this instance.
        WebViewActionDispatcher dispatcher = new WebViewActionDispatcher(this);
        this.bridge = dispatcher;
        WebBridge wi = this.jsInterface;
        Objects.requireNonNull(dispatcher);
        wi.handler = dispatcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets bridge here as well, because H and D require it to be non-null.
        bridge = new WebViewActionDispatcher(this);
    }
}
