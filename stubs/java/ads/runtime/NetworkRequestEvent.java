// Stand-in for the ad SDK's network debug record.
package ads.runtime;

import java.util.Map;

public final class NetworkRequestEvent {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final byte[] body;

    public NetworkRequestEvent(String url, String method, Map<String, String> headers, byte[] body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + headers + (body == null ? "" : " (" + body.length + " bytes)");
    }
}
