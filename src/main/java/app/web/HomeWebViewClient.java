/*
 * WebViewClient for the home page, built on the shared URL handling. On the first finished load
 * for the fragment, it runs three page scripts, one of which passes the stored USER_TOKEN to
 * returnToken. After every finished load, it posts a task that handles a saved URL_SCHEME path
 * once. That task clears the preference, opens the path on the site in the activity's popup, and
 * selects the event menu item.
 */
package app.web;

import app.webbridge.UrlHandlingWebViewClient;

import android.os.Handler;
import android.webkit.WebView;

import prefs.PrefsStore;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.main.MainActivity;

public final class HomeWebViewClient extends UrlHandlingWebViewClient {
    public final HomeFragment fragment;

    public HomeWebViewClient(HomeFragment homeFragment) {
        // the home page's tel:, intent:// and market:// links are handled like every other page's
        super(homeFragment.requireContext());
        this.fragment = homeFragment;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The flag lives on the fragment, so reloads and later navigation in the same fragment do
        // not repeat these scripts.
        if (this.fragment.pageLoadState == 0) {
            this.fragment.pageLoadState = 1;
            webView.evaluateJavascript("appCallbackFunc();", null);
            webView.evaluateJavascript("removeMasking();", null);
            String token = PrefsStore.getString(this.fragment.requireContext(), "USER_TOKEN");
            // The token is placed inside single quotes in the script; a null token is concatenated
            // as the text null.
            webView.evaluateJavascript("returnToken('" + token + "');", null);
        }
        // A Handler built with no arguments uses the current thread's looper; onPageFinished runs
        // on the UI thread, so the task runs there after this callback returns.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                String scheme = PrefsStore.getString(HomeWebViewClient.this.fragment.requireContext(), "URL_SCHEME");
                if (scheme != null && !scheme.isEmpty()) {
                    // The preference is cleared before the popup opens, so a later page finish
                    // does not open the same path again; the stored value is appended directly to
                    // the site origin with no separator.
                    PrefsStore.putString(HomeWebViewClient.this.fragment.requireContext(), "URL_SCHEME", "");
                    MainActivity mainActivity = (MainActivity) HomeWebViewClient.this.fragment.requireActivity();
                    mainActivity.openPopupUrl("https://app.callservice.example" + scheme);
                    mainActivity.selectMenuItem(R.id.navigation_event);
                }
            }
        }, 0L);
    }
}
