/*
 * Gson type token for a map from string to string, used when setData reads WEB_DATA before
 * changing it.
 */
package app.webbridge;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class SetDataMapType extends TypeToken<Map<String, String>> {
}
