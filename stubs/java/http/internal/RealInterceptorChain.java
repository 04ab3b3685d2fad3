// Stands in for OkHttp 3's RealInterceptorChain: what CallServerInterceptor reads from the chain. Of
// okhttp3's Interceptor.Chain it serves request() only.
package http.internal;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RealInterceptorChain implements Interceptor.Chain {
    public final StreamAllocation streamAllocation;
    public final HttpCodec httpCodec;
    public final RealConnection realConnection;
    public final Request request;
    public final Object eventListener;

    public RealInterceptorChain(StreamAllocation allocation, HttpCodec codec, RealConnection connection, Request request,
                                Object eventListener) {
        this.streamAllocation = allocation;
        this.httpCodec = codec;
        this.realConnection = connection;
        this.request = request;
        this.eventListener = eventListener;
    }

    @Override public Request request() { return request; }

    /**
     * OkHttp's chain hands the request on to the next interceptor and returns that interceptor's
     * response, but this stub throws here instead. connection(), call() and the timeout getters
     * and setters below also throw, where OkHttp's chain answers them.
     */
    @Override public Response proceed(Request request) { throw new UnsupportedOperationException(); }

    @Override public Connection connection() { throw new UnsupportedOperationException(); }

    @Override public Call call() { throw new UnsupportedOperationException(); }

    @Override public int connectTimeoutMillis() { throw new UnsupportedOperationException(); }

    @Override public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) { throw new UnsupportedOperationException(); }

    @Override public int readTimeoutMillis() { throw new UnsupportedOperationException(); }

    @Override public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) { throw new UnsupportedOperationException(); }

    @Override public int writeTimeoutMillis() { throw new UnsupportedOperationException(); }

    @Override public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) { throw new UnsupportedOperationException(); }
}
