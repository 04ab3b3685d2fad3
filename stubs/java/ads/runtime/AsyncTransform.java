// Stand-in for the ad SDK's async transform.
package ads.runtime;

import org.json.JSONException;

public interface AsyncTransform {
    FutureValue apply(Object input) throws JSONException;
}
