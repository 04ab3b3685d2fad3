// Stand-in for the ad SDK's remote cache service client: there is no such service, so connecting fails on the given looper.
package ads.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RemoteCacheClient {
    public final Context context;
    public final Handler handler;
    public final RemoteFetchConnectionCallback connectionCallback;
    public final RemoteFetchFailureListener failureListener;

    public RemoteCacheClient(Context context, Looper looper, RemoteFetchConnectionCallback connectionCallback, RemoteFetchFailureListener failureListener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.connectionCallback = connectionCallback;
        this.failureListener = failureListener;
    }

    public void connect() {
        handler.post(failureListener::onConnectionFailed);
    }

    public void disconnect() {
    }
}
