// Stand-in for the ad SDK's remote cache request: url and headers.
package ads.runtime;

public final class RemoteCacheRequest {
    public final String url;
    public final String[] headerNames;
    public final String[] headerValues;

    public RemoteCacheRequest(String url, String[] headerNames, String[] headerValues) {
        this.url = url;
        this.headerNames = headerNames;
        this.headerValues = headerValues;
    }
}
