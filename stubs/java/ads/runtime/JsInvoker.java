// Stand-in for the ad SDK's JavaScript call target.
package ads.runtime;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsInvoker {
    void invoke(String function, JSONObject args) throws JSONException;
}
