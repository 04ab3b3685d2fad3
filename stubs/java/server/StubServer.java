// Stand-in for the app's backend API and the weather service: a small HTTPS server on this machine
// that answers the paths the app calls from the request and stubs/server/data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** Answers one path: the request's form fields and query, its token, and the data file. */
    public interface Route {
        Reply answer(Request request, JsonObject data) throws IOException;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final String host;
        public final String token;
        public final Map<String, String> fields;

        Request(String method, String path, String host, String token, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.host = host;
            this.token = token;
            this.fields = fields;
        }

        /** The user record of the request's token (form field user_token, else the jwt header). */
        public JsonObject user(JsonObject data) {
            String key = fields.containsKey("user_token") ? fields.get("user_token") : token;
            for (JsonElement user : data.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("token").getAsString().equals(key)) {
                    return user.getAsJsonObject();
                }
            }
            return null;
        }
    }

    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status) {
            return new Reply(status, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Path DATA_DIR = Paths.get(System.getProperty("stub.data", "stubs/server"));

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final JsonObject data;
    private HttpsServer server;

    public StubServer(JsonObject data) {
        this.data = data;
        routes.put("/api/settingmng/get-splash-random", this::splash);
        routes.put("/api/user/check-app-update", this::appStatus);
        routes.put("/api/settingmng/get-popup-list", this::popups);
        routes.put("/api/settingmng/get-push-badge-count", this::badgeCount);
        routes.put("/splash/", (request, d) -> file(request.path.substring("/splash/".length())));
    }

    public static JsonObject loadData(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /** Starts the server with the shipped data file on the given port (443 for the app's URLs). */
    public static StubServer start(int port) throws Exception {
        return start(port, loadData(DATA_DIR.resolve("data.json")));
    }

    public static StubServer start(int port, JsonObject data) throws Exception {
        StubServer stub = new StubServer(data);
        DialPaths.register(stub);
        stub.listen(port);
        return stub;
    }

    public JsonObject data() {
        return data;
    }

    public void listen(int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("stub.keystore.password", "changeit").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        // listens where the hosts file points the app's host names (127.0.0.1 in stubs/hosts)
        server = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getByName("api.example"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> fields = parseForm(exchange.getRequestURI().getRawQuery());
            fields.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String token = authorization != null && authorization.startsWith("jwt ") ? authorization.substring(4).trim() : "";
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestHeaders().getFirst("Host"), token, fields);
            Route route = null;
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                if (entry.getKey().endsWith("/") ? path.startsWith(entry.getKey()) : path.equals(entry.getKey())) {
                    route = entry.getValue();
                    break;
                }
            }
            reply = route == null ? Reply.status(404) : route.answer(request, data);
        } catch (RuntimeException e) {
            reply = Reply.status(400);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Adds a path; another area's paths register themselves here. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    static Reply file(String name) throws IOException {
        Path file = DATA_DIR.resolve("splash").resolve(name).normalize();
        if (!file.startsWith(DATA_DIR.resolve("splash")) || !Files.isRegularFile(file)) {
            return Reply.status(404);
        }
        return new Reply(200, name.endsWith(".gif") ? "image/gif" : "image/png", Files.readAllBytes(file));
    }

    private String fileUrl(Request request, String name) {
        return "https://" + request.host + "/splash/" + name;
    }

    /** A splash image for the user: the token picks one of the data file's images. */
    private Reply splash(Request request, JsonObject data) {
        JsonArray images = data.getAsJsonArray("splash");
        JsonObject image = images.get(Math.floorMod(request.token.hashCode(), images.size())).getAsJsonObject();
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("title", image.get("title").getAsString());
        answer.put("splash_image_path", fileUrl(request, image.get("file").getAsString()));
        return Reply.json(answer);
    }

    /** The user's state: unknown token 401; suspended, moved to another device, expired, or an old version. */
    private Reply appStatus(Request request, JsonObject data) {
        JsonObject user = request.user(data);
        if (user == null) {
            return Reply.status(401);
        }
        String state = user.get("state").getAsString();
        JsonElement device = user.get("device_id");
        boolean changedDevice = device != null && !device.isJsonNull()
                && !device.getAsString().equals(request.fields.get("device_id"));
        String latest = data.get("latest_app_version").getAsString();
        boolean old = compareVersions(request.fields.getOrDefault("app_version", "0"), latest) < 0;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result_cd", "OK");
        answer.put("user_token", user.get("token").getAsString());
        answer.put("is_token_valid", String.valueOf(!"expired".equals(state)));
        answer.put("last_login_dttm", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        answer.put("app_version", latest);
        answer.put("is_suspended", String.valueOf("suspended".equals(state)));
        answer.put("is_changed_device", String.valueOf(changedDevice));
        answer.put("is_token_expired", String.valueOf("expired".equals(state)));
        answer.put("update_url", old ? data.get("update_url").getAsString() : null);
        return new Reply(200, "application/json; charset=utf-8",
                new com.google.gson.GsonBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static boolean current(JsonObject notice) {
        String today = LocalDate.now().toString();
        return notice.get("from").getAsString().compareTo(today) <= 0 && today.compareTo(notice.get("to").getAsString()) <= 0;
    }

    /** The notices running today, for a known user. */
    private Reply popups(Request request, JsonObject data) {
        if (request.user(data) == null) {
            return Reply.status(401);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (!current(notice)) {
                continue;
            }
            JsonObject popup = new JsonObject();
            popup.addProperty("popup_id", notice.get("id").getAsString());
            popup.addProperty("title", notice.get("title").getAsString());
            popup.addProperty("contents", notice.get("contents").getAsString());
            String image = notice.get("image").getAsString();
            popup.addProperty("popup_image_path", image.isEmpty() ? "" : fileUrl(request, image));
            popup.addProperty("landing_location", notice.get("landing_location").getAsString());
            popup.addProperty("link_address", notice.get("link_address").getAsString());
            popup.addProperty("image_only", notice.get("image_only").getAsString());
            list.add(popup);
        }
        return Reply.json(list);
    }

    /** How many of today's notices the user has not read. */
    private Reply badgeCount(Request request, JsonObject data) {
        JsonObject user = request.user(data);
        if (user == null) {
            return Reply.status(401);
        }
        int unread = 0;
        for (JsonElement element : data.getAsJsonArray("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (current(notice) && !notice.getAsJsonArray("read_by").contains(user.get("token"))) {
                unread++;
            }
        }
        Map<String, Integer> answer = new LinkedHashMap<>();
        answer.put("badge_count", unread);
        return Reply.json(answer);
    }

    /** Runs the server alone: {@code java ... server.StubServer [port]} (443 by default). */
    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("stub server on " + java.net.InetAddress.getByName("api.example").getHostAddress() + ":" + (args.length > 0 ? args[0] : "443"));
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        Thread.currentThread().join();
    }
}
