package app.webbridge;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

public class UrlHandlingWebViewClient extends WebViewClient {
    /**
     * Context used to query installed packages and to start every outside activity.
     */
    public Context context;

    public UrlHandlingWebViewClient(Context context) {
        this.context = context;
    }

    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(view, webResourceRequest, webResourceError);
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
    }

    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * The base handler cancels the load, so a page with a certificate error is not shown.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(view, sslErrorHandler, sslError);
    }

    @SuppressLint("LongLogTag")
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String urlStr = uri.toString();

        // The scheme is compared ignoring case, so TEL:0123 dials too, and ACTION_DIAL only fills
        // in the dialer without placing the call.
        if (uri.getScheme().equalsIgnoreCase("tel")) {
            if (urlStr != null) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlStr));
                // NEW_TASK lets the dialer start even when context is not an Activity.
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(callIntent);
                return true;
            }
        }

        if (urlStr != null && urlStr.startsWith("intent://")) {
            try {
                try {
                    Intent intent = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME);
                    restrictToBrowsable(intent);
                    String packageName = intent.getPackage();

                    // A package with a launch intent gets the parsed intent started directly.
                    // Otherwise getPackageInfo decides between starting it anyway and opening the
                    // store.
                    if (this.context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                        this.context.startActivity(intent);
                    } else {
                        // 앱이 설치되어 있는지 확인
                        boolean isInstalled = false;
                        PackageManager pm = context.getPackageManager();
                        try {
                            pm.getPackageInfo(packageName, 0);
                            isInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            // 패키지 정보를 가져올 수 없음 = 앱이 설치되지 않음
                            isInstalled = false;
                        }

                        if (isInstalled) {
                            // 앱이 설치되어 있으면 앱 실행
                            this.context.startActivity(intent);
                        } else {
                            // 앱이 설치되어 있지 않으면 플레이스토어로 이동
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + packageName));
                            this.context.startActivity(intent);
                        }
                    }
                    return true;
                } catch (ActivityNotFoundException e) {
                    // Thrown when no activity matches the intent; the URL is parsed again only to
                    // read its package for the store link.
                    Intent intent = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME);
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    this.context.startActivity(marketIntent);
                    return true;
                }
            } catch (Exception e) {
                // Parse errors and any other failure fall back to the base class's decision.
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, request);
            }
        } else if (urlStr != null && urlStr.startsWith("market://")) {
            try {
                Intent intent = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    restrictToBrowsable(intent);
                    this.context.startActivity(intent);
                }
                return true;
            } catch (URISyntaxException e) {
                // Only a parse failure reaches the base call below.
                e.printStackTrace();
            }
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Older string overload that handles the same schemes. Its intent branch goes straight to the
     * store when the package has no launch intent, and failures return false so the WebView loads
     * the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith("intent://")) {
            try {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    restrictToBrowsable(intent);
                    if (this.context.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        this.context.startActivity(intent);
                    } else {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        context.startActivity(marketIntent); // 플레이스토어로 이동
                    }
                    return true;
                } catch (ActivityNotFoundException e) {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    this.context.startActivity(marketIntent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (url != null && url.startsWith("market://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    restrictToBrowsable(intent);
                    this.context.startActivity(intent);
                }
                return true;
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (url == null || !url.startsWith("tel")) {
            return false;
        } else {
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(callIntent);
            return true;
        }
        return false;
    }

    /**
     * Adding CATEGORY_BROWSABLE and clearing the component and selector means only activities that
     * accept browsable links can match. The URI read, write, persistable and prefix grant flags
     * are also removed from the intent.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    }
}
