package more;

import android.os.Bundle;
import ui.webview.WebViewActionDispatcher;

import ui.webview.PhotoPermissionResultListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import app.webbridge.PopupChromeClient;
import app.webbridge.UrlHandlingWebViewClient;
import app.webbridge.WebBridge;

import com.drabemex.sk00700.webkit.WebView;

import app.web.BooleanResultConsumer;
import app.web.MapResultConsumer;

import app.contract.RequestPermissionsContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Objects;

import result.PermissionResultListener;

public class MoreFragment extends Fragment {

    public WebView webView;
    public WebBridge jsInterface;
    public WebViewActionDispatcher actionDispatcher;
    public BooleanResultConsumer cameraPermissionConsumer;
    public ActivityResultLauncher<String> cameraPermissionLauncher;
    public ActivityResultLauncher<String[]> photoPermissionLauncher;
    public MapResultConsumer photoPermissionConsumer;

	public MoreFragment() {
        super();
        // Both launchers are registered in the constructor. onViewCreated hands them to the bridge
        // as its camera and photo launchers.
        this.cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultListener(this));
        this.photoPermissionLauncher = registerForActivityResult(new RequestPermissionsContract(), new PhotoPermissionResultListener(this));
	}
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is attached by the caller.
        return inflater.inflate(com.drabemex.sk00700.R.layout.fragment_new_more, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Throws if neither onViewCreated nor onCreate set actionDispatcher.
        Objects.requireNonNull(this.actionDispatcher);
        // The bridge's launcher references are cleared before the launchers themselves are
        // released, so the bridge keeps no launcher once this has run.
        this.jsInterface.cameraPermissionLauncher = null;
        this.jsInterface.photoPermissionLauncher = null;
        // The launchers are created only in the constructor and are nulled below, so this runs
        // only once per instance.
        this.cameraPermissionLauncher.unregister();
        this.photoPermissionLauncher.unregister();
        this.cameraPermissionLauncher = null;
        this.photoPermissionLauncher = null;
        this.cameraPermissionConsumer = null;
        this.photoPermissionConsumer = null;

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only checks that actionDispatcher is set; permission results are not handled here.
        Objects.requireNonNull(this.actionDispatcher);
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

        this.jsInterface.context = this.requireActivity();
        this.jsInterface.webView = this.webView;

        // Input must be a single String for the camera launcher and a String[] for the photo
        // launcher.
        this.jsInterface.cameraPermissionLauncher = this.cameraPermissionLauncher;
        this.jsInterface.photoPermissionLauncher = this.photoPermissionLauncher;
        this.cameraPermissionConsumer = new BooleanResultConsumer(this.jsInterface);
        Objects.requireNonNull(this.jsInterface);
        this.photoPermissionConsumer = new MapResultConsumer(this.jsInterface);
        
        // Added before loadUrl, because an interface takes effect only from the next page load.
        this.webView.addJavascriptInterface(this.jsInterface, "Android");
        this.webView.loadUrl("https://app.example/more");
        // Replaces the dispatcher created in onCreate; the bridge's page actions now go to this
        // instance.
        this.actionDispatcher = new WebViewActionDispatcher(this);
        Objects.requireNonNull(this.actionDispatcher);
        this.jsInterface.handler = this.actionDispatcher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets actionDispatcher here as well, because onRequestPermissionsResult and onDestroy
        // require it to be non-null.
        actionDispatcher = new WebViewActionDispatcher(this);
    }
}
