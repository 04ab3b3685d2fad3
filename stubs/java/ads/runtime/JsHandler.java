// Stand-in for the ad SDK's handler of a message from the JavaScript side.
package ads.runtime;

public interface JsHandler {
}
