// Stand-in for the network queue's HTTP stack: one request over HttpURLConnection, the body as a UTF-8 string.
package ads.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpStack {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    public final HurlStackFactory factory;

    static String methodName(int method) {
        // Out-of-range methods fall back to GET, while Volley's HurlStack sends -1 as POST when
        // there is a body and rejects other unknown values.
        return method >= 0 && method < METHODS.length ? METHODS[method] : "GET";
    }

    public HttpStack(HurlStackFactory factory) {
        this.factory = factory;
    }

    public String perform(NetworkRequest<?> request) throws IOException, AuthFailureError {
        // No timeout is set, unlike HurlStack's per-request timeout.
        HttpURLConnection connection = factory.open(request.url);
        try {
            connection.setRequestMethod(methodName(request.method));
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body);
                }
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + request.url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
