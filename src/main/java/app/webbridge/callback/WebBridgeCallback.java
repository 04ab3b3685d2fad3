package app.webbridge.callback;

/**
 * Receives the page commands that WebBridge.callFunction does not answer itself.
 */
public interface WebBridgeCallback {
    void handle(String name, String value);
}
