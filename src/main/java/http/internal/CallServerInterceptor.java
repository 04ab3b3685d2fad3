package http.internal;

import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Objects;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Last interceptor in the chain. It writes the request through the codec and reads the response,
 * and never passes the chain onward.
 */
public final class CallServerInterceptor implements Interceptor
{
    /**
     * True for WebSocket calls. Only then is a 101 response given a body other than the codec's.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket)
    {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException
    {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        HttpCodec codec = realChain.httpCodec;
        StreamAllocation allocation = realChain.streamAllocation;
        RealConnection connection = realChain.realConnection;
        Request request = realChain.request();

        // Taken before the headers are written. It is stored with the receive time on the
        // response.
        long sentRequestMillis = System.currentTimeMillis();

        Objects.requireNonNull(realChain.eventListener);
        codec.writeRequestHeaders(request);

        Response.Builder responseBuilder = null;
        Objects.requireNonNull(realChain.eventListener);
        // A body is written only when HttpMethod.permitsRequestBody accepts the method and the
        // request has a body.
        if (HttpMethod.permitsRequestBody(request.method()) && request.body() != null)
        {
            // With an "Expect: 100-continue" header, flush the request and read the
            // response headers before transmitting the request body.
            if ("100-continue".equalsIgnoreCase(request.header("Expect")))
            {
                codec.flushRequest();
                Objects.requireNonNull(realChain.eventListener);
                // With true, a null result means the body may be sent. A non-null result means a
                // response came first, so the body is skipped.
                responseBuilder = codec.readResponseHeaders(true);
            }

            if (responseBuilder == null)
            {
                // Write the request body.
                Objects.requireNonNull(realChain.eventListener);
                long contentLength = request.body().contentLength();

                RequestBodySink requestBodyOut = new RequestBodySink(codec.createRequestBody(request, contentLength));

                // Closing this sink ends the request body before codec.finishRequest() finishes the
                // request.
                BufferedSink bufferedRequestBody = Okio.buffer(requestBodyOut);
                request.body().writeTo(bufferedRequestBody);
                bufferedRequestBody.close();
                Objects.requireNonNull(realChain.eventListener);
            } else
            {
                // Reached when the body was skipped; allocation.noNewStreams() runs unless
                // connection.isMultiplexed() is true.
                if (connection.isMultiplexed() == false)
                {
                    allocation.noNewStreams();
                }
            }
        }

        codec.finishRequest();

        if (responseBuilder == null)
        {
            Objects.requireNonNull(realChain.eventListener);
            responseBuilder = codec.readResponseHeaders(false);
        }

        responseBuilder.request(request);
        responseBuilder.handshake(allocation.connection().handshake);
        responseBuilder.sentRequestAtMillis(sentRequestMillis);
        responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
        Response response = responseBuilder.build();

        int code = response.code();
        // Only one extra read is done. A second 100 would be returned as the response.
        if (code == 100)
        {
            // A 100 response: read the actual response.
            Response.Builder retryBuilder = codec.readResponseHeaders(false);
            retryBuilder.request(request);
            retryBuilder.handshake(allocation.connection().handshake);
            retryBuilder.sentRequestAtMillis(sentRequestMillis);
            retryBuilder.receivedResponseAtMillis(System.currentTimeMillis());
            response = retryBuilder.build();

            code = response.code();
        }

        Objects.requireNonNull(realChain.eventListener);

        Response.Builder builder;
        ResponseBody body;

        // For WebSocket upgrades the codec body is not used, and Util.EMPTY_RESPONSE is attached
        // instead.
        if (this.forWebSocket && code == 101)
        {
            // Protocol upgrade: the body is not read from the codec.
            builder = response.newBuilder();
            body = Util.EMPTY_RESPONSE;
        } else
        {
            builder = response.newBuilder();
            body = codec.openResponseBody(response);
        }

        builder.body(body);
        response = builder.build();

        // "Connection: close" on the request or the response
        if ("close".equalsIgnoreCase(response.request().header("Connection"))
                || "close".equalsIgnoreCase(response.header("Connection")) )
        {
            allocation.noNewStreams();
        }

        // 204 and 205 must have no body. For example, a 204 with length 12 fails with "HTTP 204
        // had non-zero Content-Length: 12".
        if ((code == 204 || code == 205) && response.body().contentLength() > 0)
        {
            throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + response.body().contentLength());
        }

        return response;
    }

    /** Forwarding sink for the request body. */
    public static final class RequestBodySink extends ForwardingSink
    {
        public RequestBodySink(Sink delegate)
        {
            super(delegate);
        }

        @Override
        public final void write(Buffer source, long byteCount) throws IOException
        {
            // Forwards every write unchanged to the delegate.
            super.write(source, byteCount);
        }
    }
}
