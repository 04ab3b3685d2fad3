/*
 * Chrome client that answers JavaScript alert and confirm calls with app dialogs and turns
 * window.open requests into a new WebView shown inside a full-screen dialog. onCreateWindow builds
 * the popup view, attaches a bridge, a URL client and a nested chrome client, then hands the view
 * back to the opener through the request message. The popupDialog field is shared with that nested
 * client, whose onCloseWindow dismisses and clears it. A new request dismisses any earlier dialog
 * first, and the mode string decides what the popup's back button does.
 */
package app.webbridge;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.intro.auth.AuthActivity;

import util.AlertDialogs;

public class PopupChromeClient extends WebChromeClient {
    public Dialog popupDialog = null;
    /**
     * Compared ignoring case with "ChangeNumber"; the default empty string selects the
     * window.close() behaviour.
     */
    public String mode = "";
    public Context context;

    public PopupChromeClient(Context context) {
        this.context = context;
    }

    /**
     * Runs when a page calls window.close(); the view is hidden before it is destroyed.
     */
    public void onCloseWindow(WebView window) {
        window.setVisibility(View.GONE);
        window.destroy();
        super.onCloseWindow(window);
    }

    public PopupChromeClient(Context context, String mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * Returning true tells the WebView that the app shows the dialog, and the page waits until OK
     * confirms jsResult.
     */
    public final boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
        AlertDialogs.showAlert(view.getContext(), message, new AlertOkListener(jsResult));
        return true;
    }

    public final boolean onJsConfirm(WebView view, String url, String message, JsResult jsResult) {
        AlertDialogs.showConfirm(view.getContext(), message, new ConfirmOkListener(jsResult), new ConfirmCancelListener(jsResult));
        return true;
    }

    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, final Message resultMsg) {
        final com.drabemex.sk00700.webkit.WebView newWebView = new com.drabemex.sk00700.webkit.WebView(view.getContext());
        newWebView.initSettings();
        WebBridge webBridge = new WebBridge();
        webBridge.context = this.context;
        webBridge.webView = newWebView;
        // WebView Java 인터페이스 등록
        newWebView.addJavascriptInterface(webBridge, "Android");

        // Only one popup dialog is kept, so an earlier one is dismissed before the new one
        // replaces it.
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }

        popupDialog = new Dialog(view.getContext(), R.style.AppTheme);
        popupDialog.setContentView(R.layout.activity_auth);

        FrameLayout appBar = popupDialog.findViewById(R.id.appBar);
        appBar.setVisibility(View.VISIBLE);

        view.getUrl();

        // The new view is added as a child of the layout's web view, which acts as its container.
        com.drabemex.sk00700.webkit.WebView webView = popupDialog.findViewById(R.id.webView);

        webView.addView(newWebView);
        ImageButton button = popupDialog.findViewById(R.id.btn_back);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In ChangeNumber mode, context must be an AuthActivity or the cast fails, and the
                // whole activity finishes. Otherwise the popup page is asked to close itself,
                // which reaches the nested onCloseWindow below.
                if (mode.equalsIgnoreCase("ChangeNumber")) {
                    AuthActivity activity = (AuthActivity) context;
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    newWebView.evaluateJavascript("window.close();", new EvalResultCallback());
                }
            }
        });

        popupDialog.show();
        // The key listener is set after show() and acts on newWebView, not on the container view.
        popupDialog.setOnKeyListener(new PopupBackKeyListener(newWebView));

        newWebView.setWebViewClient(new UrlHandlingWebViewClient(context));

        // 팝업 내부의 WebChromeClient 등록
        newWebView.setWebChromeClient(new PopupChromeClient(context) {
            @Override
            public void onCloseWindow(WebView window) {
                // closes the dialog held by the enclosing client, not this popup client's own field
                try {
                    // Any exception, such as a null field after the dialog was already cleared, is
                    // ignored so the view is still destroyed.
                    PopupChromeClient.this.popupDialog.dismiss();
                    PopupChromeClient.this.popupDialog = null;
                } catch (Exception e) {
                }
                // the popup's web view is hidden and destroyed as the base handler does
                super.onCloseWindow(window);
            }
        });

        // The transport must carry the new view before the message is sent, and returning true
        // tells the opener that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }
}
