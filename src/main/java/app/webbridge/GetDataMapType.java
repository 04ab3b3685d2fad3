/*
 * Gson type token for a map from string to string, used when getData parses the stored WEB_DATA
 * JSON.
 */
package app.webbridge;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class GetDataMapType extends TypeToken<Map<String, String>> {
}
