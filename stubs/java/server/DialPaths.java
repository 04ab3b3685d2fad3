// Stand-in paths of the dial area: the backend's rate tables and the weather service (weather and
// its icons), answered from the request and stubs/server/dial.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DialPaths {
    private DialPaths() {
    }

    public static void register(StubServer server) throws IOException {
        JsonObject dial = StubServer.loadData(StubServer.DATA_DIR.resolve("dial.json"));
        server.route("/api/intersvcmng/app-get-rate-info",
                (request, data) -> rates(request, data, dial, request.fields.getOrDefault("chrg_sys_cd", "")));
        server.route("/api/intersvcmng/app-get-natn-rate",
                (request, data) -> rates(request, data, dial, dial.get("standard_plan").getAsString()));
        server.route("/data/2.5/weather", (request, data) -> weather(request, dial));
        server.route("/img/wn/", (request, data) -> icon(request));
    }

    /** The rate table of a charge system, for a signed-in user: 401 without one, 404 for an unknown system. */
    static StubServer.Reply rates(StubServer.Request request, JsonObject data, JsonObject dial, String plan) {
        if (request.user(data) == null) {
            return StubServer.Reply.status(401);
        }
        JsonObject table = dial.getAsJsonObject("rates").getAsJsonObject(plan);
        if (table == null) {
            return StubServer.Reply.status(404);
        }
        JsonArray unit = table.getAsJsonArray("unit");
        JsonArray answer = new JsonArray();
        int index = 0;
        for (JsonElement element : table.getAsJsonArray("rows")) {
            JsonArray row = element.getAsJsonArray();
            JsonObject rate = new JsonObject();
            rate.addProperty("rate_cd", plan + "-" + ++index);
            rate.addProperty("natn_nm", row.get(0).getAsString());
            rate.addProperty("natn_nm_eng", row.get(1).getAsString());
            rate.addProperty("amt_per", row.get(2).getAsString());
            rate.addProperty("chrg_unit", unit.get(0).getAsString());
            rate.addProperty("chrg_unit_eng", unit.get(1).getAsString());
            answer.add(rate);
        }
        return StubServer.Reply.json(answer);
    }

    /** The current weather of a city (q), its temperature in the units asked for (Kelvin by default). */
    static StubServer.Reply weather(StubServer.Request request, JsonObject dial) {
        // The weather service rejects a request without a valid appid key with 401, but this stub
        // ignores the key. It matches q only against whole city names, so a "city,country" form
        // finds nothing. Its answer carries only the weather main and icon, main.temp, name and
        // cod, of the service's many fields.
        String city = request.fields.getOrDefault("q", "");
        JsonArray found = null;
        for (Map.Entry<String, JsonElement> entry : dial.getAsJsonObject("weather").entrySet()) {
            if (entry.getKey().equalsIgnoreCase(city.trim())) {
                found = entry.getValue().getAsJsonArray();
                city = entry.getKey();
            }
        }
        if (found == null) {
            return new StubServer.Reply(404, "application/json",
                    "{\"cod\":\"404\",\"message\":\"city not found\"}".getBytes(StandardCharsets.UTF_8));
        }
        double celsius = found.get(2).getAsDouble();
        String units = request.fields.getOrDefault("units", "standard");
        double temp = units.equals("metric") ? celsius : units.equals("imperial") ? celsius * 9 / 5 + 32 : celsius + 273.15;
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("temp", Math.round(temp * 100) / 100.0);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("weather", List.of(Map.of("main", found.get(0).getAsString(), "icon", found.get(1).getAsString())));
        answer.put("main", main);
        answer.put("name", city);
        answer.put("cod", 200);
        return StubServer.Reply.json(answer);
    }

    /** A weather icon, /img/wn/<icon>@2x.png, from stubs/server/weather/<icon>.png. */
    static StubServer.Reply icon(StubServer.Request request) throws IOException {
        String name = request.path.substring("/img/wn/".length()).replace("@2x", "");
        Path dir = StubServer.DATA_DIR.resolve("weather");
        Path file = dir.resolve(name).normalize();
        if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
            return StubServer.Reply.status(404);
        }
        return new StubServer.Reply(200, "image/png", Files.readAllBytes(file));
    }
}
