// Stand-in for the ad SDK's JavaScript engine: a call target with named handlers.
package ads.runtime;

public interface JsEngine extends JsInvoker {
    void addJsHandler(String path, JsHandler handler);

    void release();
}
