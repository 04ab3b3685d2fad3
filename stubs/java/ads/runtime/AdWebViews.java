// Stand-in for the ad SDK's ad web view factory: a plain AdWebView; the ad options are not used.
package ads.runtime;

import android.content.Context;

import core.ClientConfig;

public final class AdWebViews {
    public static AdWebView create(Context context, WebViewSize size, String url, boolean a, boolean b, ViewConfig config, RequestInfo request, Object c, Object d, ClientConfig clientConfig, ViewFlags flags) {
        return new AdWebView(context);
    }
}
