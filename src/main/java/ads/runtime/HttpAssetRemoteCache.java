/*
 * Serves network requests from a remote cache service reached over Binder. performRequest flattens
 * the headers into parallel name and value arrays and starts a fetch with startRemoteFetch. It
 * then blocks on the fetch future for up to a flag-configured timeout. The returned file
 * descriptor is read as a RemoteCacheResponse and turned into a NetworkResponse. startRemoteFetch
 * builds and connects a RemoteCacheClient under the lock and stores it in the field, and
 * disconnectClient tears that client down under the same lock. Timeouts, interruption and
 * execution failures yield null, and the elapsed time is logged on every path.
 */
package ads.runtime;

import android.content.Context;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import services.AdServices;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.concurrent.GuardedBy;

@InternalApi
public final class HttpAssetRemoteCache implements RemoteNetwork {
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public RemoteCacheClient remoteCacheLoader;
    public final Context context;
    @GuardedBy(value="mLock")
    public boolean loading;

    public HttpAssetRemoteCache(Context context) {
        this.context = context;
    }

    /**
     * Both callbacks are given this cache and the future before the client is created, so they
     * exist before connect is called. Only the connection callback also receives the request.
     */
    public final Future<ParcelFileDescriptor> startRemoteFetch(RemoteCacheRequest request) {
        RemoteFetchFuture future = new RemoteFetchFuture(this);
        RemoteFetchConnectionCallback connectionCallback = new RemoteFetchConnectionCallback(this, future, request);
        RemoteFetchFailureListener failureListener = new RemoteFetchFailureListener(this, future);
        synchronized (this.lock) {
            this.remoteCacheLoader = new RemoteCacheClient(this.context, AdServices.getLooperProvider().getLooper(), connectionCallback, failureListener);
            this.remoteCacheLoader.connect();
            return future;
        }
    }

    /**
     * Does nothing when no client is held, so repeated calls disconnect only once.
     * flushPendingCommands pushes this thread's queued Binder commands to the driver after the
     * disconnect.
     */
    public static void disconnectClient(HttpAssetRemoteCache httpAssetRemoteCache) {
        synchronized (httpAssetRemoteCache.lock) {
            if (httpAssetRemoteCache.remoteCacheLoader != null) {
                httpAssetRemoteCache.remoteCacheLoader.disconnect();
                httpAssetRemoteCache.remoteCacheLoader = null;
                Binder.flushPendingCommands();
            }
            return;
        }
    }

    @Override
    public final NetworkResponse performRequest(NetworkRequest<?> request) {
        try {
            Map<String, String> requestHeaders = request.getHeaders();
            // Index i of headerNames pairs with index i of headerValues, in the map's iteration
            // order.
            String[] headerNames = new String[requestHeaders.size()];
            String[] headerValues = new String[requestHeaders.size()];
            int index = 0;
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                headerNames[index] = entry.getKey();
                headerValues[index] = entry.getValue();
                ++index;
            }
            RemoteCacheRequest cacheRequest = new RemoteCacheRequest(request.url, headerNames, headerValues);
            // The flag is read as an int and widened to a long in milliseconds.
            long timeoutMillis = FlagRegistry.get().getValue(ConfigFlags.REMOTE_CACHE_TIMEOUT_MS).intValue();
            AdServices.getClock().getClass();
            long startTime = SystemClock.elapsedRealtime();
            try {
                Future<ParcelFileDescriptor> future = this.startRemoteFetch(cacheRequest);
                // Blocks the calling thread. If nothing arrives within timeoutMillis, the
                // TimeoutException is caught below and null is returned.
                ParcelFileDescriptor descriptor = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                RemoteCacheResponse response = new ParcelDescriptorReader(descriptor).readParcel(RemoteCacheResponse.CREATOR);
                // A response flagged with an error is thrown as RemoteCacheException carrying the
                // service's message.
                if (response.hasError) {
                    throw new RemoteCacheException(response.errorMessage);
                }
                // Mismatched name and value counts return null rather than a partial header map.
                if (response.headerNames.length != response.headerValues.length) {
                    return null;
                }
                HashMap<String, String> responseHeaders = new HashMap<String, String>();
                // A repeated header name keeps only its last value in the HashMap.
                for (int i = 0; i < response.headerNames.length; ++i) {
                    responseHeaders.put(response.headerNames[i], response.headerValues[i]);
                }
                // The map-based constructor also derives the header list from this map.
                return new NetworkResponse(response.statusCode, response.data, responseHeaders, response.notModified, response.networkTimeMs);
            }
            catch (ExecutionException | InterruptedException | TimeoutException e) {
                return null;
            }
            finally {
                // Runs after success, a null return, or an exception alike, and logs lines such as
                // "Http assets remote cache took 37ms".
                AdServices.getClock().getClass();
                long elapsed = SystemClock.elapsedRealtime() - startTime;
                StringBuilder builder = new StringBuilder(52);
                builder.append("Http assets remote cache took ");
                builder.append(elapsed);
                builder.append("ms");
                AdLog.verbose(builder.toString());
            }
        }
        catch (Throwable undeclared) {
            // Rethrows any throwable unchanged and unwrapped, checked or not.
            throw HttpAssetRemoteCache.rethrowUnchecked(undeclared);
        }
    }

    // Lets checked exceptions from the cache call pass without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is, and the
        // declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
