package app.webbridge;

import app.types.JsonTypeToken;

import java.util.Map;

public final class GetDataMapType extends JsonTypeToken<Map<String, String>> {
}
