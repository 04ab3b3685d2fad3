/*
 * Hosts a WebView page whose JavaScript talks to a WebBridge exposed as "Android". Permission
 * launchers are registered when the fragment object is built and handed to the bridge. Their
 * results come back through BooleanResultCallback and MapResultCallback, which forward them to
 * consumers wrapping the same bridge. Commands from the page go through a PageCommandHandler set
 * on the bridge after loading starts. onDestroy detaches and unregisters the launchers and clears
 * the consumers so that late results are ignored.
 */
package event;

import android.os.Bundle;
import app.webview.PageCommandHandler;

import app.webview.MapResultCallback;

import app.webview.BooleanResultCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import androidx.activity.result.contract.ActivityResultContracts;
import app.contract.RequestPermissionsContract;
import app.web.BooleanResultConsumer;
import app.web.MapResultConsumer;
import app.webbridge.PopupChromeClient;
import app.webbridge.UrlHandlingWebViewClient;
import app.webbridge.WebBridge;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.webkit.WebView;

import java.util.Objects;

public class EventFragment extends Fragment {
    public WebBridge webBridge;
    public WebView webView;
    public PageCommandHandler commandHandler;
    /**
     * Registered in field initializers, which run before the fragment is created, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new BooleanResultCallback(this));
    public ActivityResultLauncher<String[]> photoPermissionLauncher = registerForActivityResult(new RequestPermissionsContract(),
            new MapResultCallback(this));
    public BooleanResultConsumer onPermissionResult;
    public MapResultConsumer onMapResult;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_event,
                container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        webView = view.findViewById(R.id.webView_event);
        // Clients are installed before the page loads so that its first navigation and chrome
        // events go through them.
        webView.setWebChromeClient(new PopupChromeClient(this.requireActivity()));
        webView.setWebViewClient(new UrlHandlingWebViewClient(this.requireContext()));
        webView.initSettings();

        webBridge = new WebBridge();
        webBridge.context = this.requireActivity();
        webBridge.webView = webView;
        // The bridge gets the launchers directly so page calls can start permission requests; the
        // results return to the consumers built next.
        webBridge.cameraPermissionLauncher = permissionLauncher;
        webBridge.photoPermissionLauncher = photoPermissionLauncher;
        onPermissionResult = new BooleanResultConsumer(webBridge);
        Objects.requireNonNull(webBridge);
        onMapResult = new MapResultConsumer(webBridge);
        // The interface must be added before loadUrl for the page to see the Android object on its
        // first load.
        webView.addJavascriptInterface(webBridge, "Android");

        webView.loadUrl("https://web.callservice.example/event");
        // Calls from the page reach a PageCommandHandler built on this fragment's context.
        commandHandler = new PageCommandHandler(this);
        Objects.requireNonNull(commandHandler);
        webBridge.handler = commandHandler;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A handler is built here too; onViewCreated replaces it with a new one before handing it
        // to the bridge.
        commandHandler = new PageCommandHandler(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(commandHandler);
        // Bridge references are dropped before unregistering, so later page calls find no launcher
        // instead of an unregistered one.
        webBridge.cameraPermissionLauncher = null;
        webBridge.photoPermissionLauncher = null;
        permissionLauncher.unregister();
        photoPermissionLauncher.unregister();

        permissionLauncher = null;
        photoPermissionLauncher = null;
        // With the consumers cleared, any result still delivered is skipped by the callbacks' null
        // checks.
        onPermissionResult = null;
        onMapResult = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Objects.requireNonNull(commandHandler);
    }
}
