// Stand-in for the network queue's request: method, url, headers and body.
package ads.runtime;

import java.util.Map;

public class NetworkRequest<T> {
    public final int method;
    public final String url;
    public final Map<String, String> headers;
    public final byte[] body;

    public NetworkRequest(int method, String url, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
