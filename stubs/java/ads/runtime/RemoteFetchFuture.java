// Stand-in for the ad SDK's future of a remote cache descriptor.
package ads.runtime;

import android.os.ParcelFileDescriptor;

public final class RemoteFetchFuture extends ResultFuture<ParcelFileDescriptor> {
    public final HttpAssetRemoteCache cache;

    public RemoteFetchFuture(HttpAssetRemoteCache cache) {
        this.cache = cache;
    }
}
