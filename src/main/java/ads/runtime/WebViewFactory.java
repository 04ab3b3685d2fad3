/*
 * Builds an ad web view for a fixed URL and returns a future tied to its page load; the input
 * argument is ignored.
 */
package ads.runtime;

import android.content.Context;

import core.ClientConfig;
import core.RuntimeRegistry;

public final class WebViewFactory implements AsyncFactory {
    
    public final Context context;
    public final ViewConfig insets;
    public final RequestInfo adRequest;
    public final ClientConfig adConfig;
    public final String url;
    
    public WebViewFactory(Context context,
            ViewConfig insets, RequestInfo adRequest, ClientConfig adConfig, String url) {
        this.context = context;
        this.insets = insets;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
        this.url = url;
    }
    
    @Override
    public final ObservableFuture create(Object input) throws WebViewException {
        RuntimeRegistry.ensureInitialized();
        // Uses the default size and an empty string argument, with both boolean options off.
        AdWebView webView = AdWebViews.create(context, WebViewSize.forDefault(),
                "", false, false,
                insets, adRequest, null, null, adConfig, new ViewFlags());
        ValueFuture future = new ValueFuture<>(webView);
        // The load listener is set before loadUrl so that LoadCompleter is attached to the future
        // before the page can finish loading.
        webView.getClient().setLoadListener(new LoadCompleter(future));
        webView.loadUrl(url);
        return future;
    }
}
