// Stand-in for the ad SDK's remote cache connection callback.
package ads.runtime;

public final class RemoteFetchConnectionCallback {
    public final HttpAssetRemoteCache cache;
    public final RemoteFetchFuture future;
    public final RemoteCacheRequest request;

    public RemoteFetchConnectionCallback(HttpAssetRemoteCache cache, RemoteFetchFuture future, RemoteCacheRequest request) {
        this.cache = cache;
        this.future = future;
        this.request = request;
    }
}
