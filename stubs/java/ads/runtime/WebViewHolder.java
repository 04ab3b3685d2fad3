// Stand-in for the ad SDK's holder of a web view.
package ads.runtime;

import android.webkit.WebView;

public class WebViewHolder {
    public WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }
}
