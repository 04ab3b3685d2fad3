package http;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client, over one shared OkHttp client.
 */
public final class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public HttpCall newCall(HttpRequest request) {
        return new AsyncHttpCall(CLIENT.newCall(request.request));
    }
}
