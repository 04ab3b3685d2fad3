// Stand-in for the ad SDK's JavaScript engine host: keeps the handlers registered on it; no script runs.
package ads.runtime;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsHandlerHost implements JsEngine {
    public final Map<String, JsHandler> handlers = new LinkedHashMap<>();

    @Override
    public void addJsHandler(String path, JsHandler handler) {
        handlers.put(path, handler);
    }

    @Override
    public void invoke(String function, JSONObject args) {
        AdLog.verbose("No script engine to run " + function);
    }

    @Override
    public void release() {
        handlers.clear();
    }
}
