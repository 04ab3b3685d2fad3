// Stand-in for the ad SDK's ad web view: takes named events with arguments.
package ads;

public interface AdWebView {
    void dispatchEvent(String name, String[] args);
}
