// Stand-in for the ad SDK's remote cache failure listener: fails the future and drops the client.
package ads.runtime;

public final class RemoteFetchFailureListener {
    public final HttpAssetRemoteCache cache;
    public final RemoteFetchFuture future;

    public RemoteFetchFailureListener(HttpAssetRemoteCache cache, RemoteFetchFuture future) {
        this.cache = cache;
        this.future = future;
    }

    public void onConnectionFailed() {
        future.setException(new RemoteCacheException("remote cache service unavailable"));
        HttpAssetRemoteCache.disconnectClient(cache);
    }
}
