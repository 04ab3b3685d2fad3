/*
 * Passes a multiple-permission result map to the web bridge's photo permission handler;
 * ResultMapCallback calls it when HomeFragment's launcher returns.
 */
package app.web;

import app.webbridge.WebBridge;

import java.util.Map;
import java.util.function.Consumer;

public final class MapResultConsumer implements Consumer {
    public final WebBridge bridge;

    public MapResultConsumer(WebBridge webBridge) {
        this.bridge = webBridge;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        this.bridge.onPhotoPermissionResult((Map) obj);
    }
}
