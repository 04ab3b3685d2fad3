// Stand-in for the ad SDK's ad web view: a WebView whose client reports a finished page.
package ads.runtime;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdWebView extends WebView {
    private final Client client = new Client();

    public AdWebView(Context context) {
        super(context);
        setWebViewClient(client);
    }

    public Client getClient() {
        return client;
    }

    public static final class Client extends WebViewClient {
        private volatile LoadCompleter loadListener;

        public void setLoadListener(LoadCompleter listener) {
            loadListener = listener;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LoadCompleter listener = loadListener;
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }
}
