// Stand-in for the ad SDK's web view creation error.
package ads.runtime;

public class WebViewException extends Exception {
    public WebViewException(String message) {
        super(message);
    }
}
