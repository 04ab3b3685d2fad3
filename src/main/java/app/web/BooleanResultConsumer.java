/*
 * Passes a single-permission result, a Boolean, to the web bridge's camera permission handler;
 * HomeFragment builds one around its WebBridge for each view it creates.
 */
package app.web;

import app.webbridge.WebBridge;

import java.util.function.Consumer;

public final class BooleanResultConsumer implements Consumer {
    public final WebBridge bridge;

    public BooleanResultConsumer(WebBridge webBridge) {
        this.bridge = webBridge;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        this.bridge.onCameraPermissionResult(((Boolean) obj).booleanValue());
    }
}
