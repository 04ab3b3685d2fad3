package app.webbridge;

import app.types.JsonTypeToken;

import java.util.Map;

public final class SetDataMapType extends JsonTypeToken<Map<String, String>> {
}
