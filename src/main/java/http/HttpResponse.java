/*
 * Copies an OkHttp response into plain values, the status code and the whole body text, so they
 * stay usable after the OkHttp response is closed.
 */
package http;

import java.io.IOException;

import okhttp3.Response;

/**
 * A finished response: its status code and its body, read whole.
 */
public final class HttpResponse {
    public final int code;
    public final Body body;

    public HttpResponse(Response response) throws IOException {
        code = response.code();
        // string() reads the body stream to its end, and a missing body becomes an empty Body.
        body = new Body(response.body() == null ? "" : response.body().string());
    }

    public boolean isSuccessful() {
        // For example, 204 counts as success and 304 does not.
        return code >= 200 && code < 300;
    }

    public static final class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() {
            return text;
        }
    }
}
