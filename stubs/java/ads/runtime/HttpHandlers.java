// Stand-in for the ad SDK's request handlers registered on a JavaScript engine.
package ads.runtime;

public enum HttpHandlers implements JsHandler {
    LOAD_AD, FETCH_HTTP_REQUEST, INVALID_REQUEST
}
