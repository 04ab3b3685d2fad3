// Stand-in for the ad SDK's web view size; the default fills its parent.
package ads.runtime;

public final class WebViewSize {
    public final int width;
    public final int height;

    public WebViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static WebViewSize forDefault() {
        return new WebViewSize(-1, -1);
    }
}
