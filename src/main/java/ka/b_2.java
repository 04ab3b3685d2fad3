package ka;

import c5.v0_2;

import ga.b0_2;
import ga.d0_2;
import ga.u_2;
import ga.z_2;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Objects;

import ra.q_2;
import ra.w_2;

/**
 * Last interceptor in the chain. It writes the request through the codec and reads the response,
 * and never passes the chain onward.
 */
public final class b_2 implements u_2
{
    /**
     * True for WebSocket calls. Only then is a 101 response given a body other than the codec's.
     */
    public final boolean a;

    public b_2(boolean forWebSocket)
    {
        this.a = forWebSocket;
    }

    @Override
    public final b0_2 a(u_2.a_2 chain) throws IOException
    {
        f_2 realChain = (f_2) chain;
        c_2 codec = realChain.c;
        ja.g_2 allocation = realChain.b;
        ja.c_2 connection = realChain.d;
        z_2 request = realChain.f;

        // Taken before the headers are written. It is stored with the receive time as k and l on
        // the response.
        long sentRequestMillis = System.currentTimeMillis();

        Objects.requireNonNull(realChain.h);
        codec.c(request);

        b0_2.a_2 responseBuilder = null;
        Objects.requireNonNull(realChain.h);
        // A body is written only when v0_2.c accepts the method and the request has a body.
        if (v0_2.c(request.b) && request.d != null)
        {
            // With an "Expect: 100-continue" header, flush the request and read the
            // response headers before transmitting the request body.
            if ("100-continue".equalsIgnoreCase(request.b("Expect")))
            {
                codec.b();
                Objects.requireNonNull(realChain.h);
                // With true, a null result means the body may be sent. A non-null result means a
                // response came first, so the body is skipped.
                responseBuilder = codec.f(true);
            }

            if (responseBuilder == null)
            {
                // Write the request body.
                Objects.requireNonNull(realChain.h);
                long contentLength = request.d.a();

                a_2 requestBodyOut = new a_2(codec.d(request, contentLength));

                // Closing this sink ends the request body before codec.a() finishes the request.
                q_2 bufferedRequestBody = new q_2(requestBodyOut);
                request.d.c(bufferedRequestBody);
                bufferedRequestBody.close();
                Objects.requireNonNull(realChain.h);
            } else
            {
                // Reached when the body was skipped; allocation.f() runs unless connection.h() is
                // true.
                if (connection.h() == false)
                {
                    allocation.f();
                }
            }
        }

        codec.a();

        if (responseBuilder == null)
        {
            Objects.requireNonNull(realChain.h);
            responseBuilder = codec.f(false);
        }

        responseBuilder.a = request;
        responseBuilder.e = allocation.b().f;
        responseBuilder.k = sentRequestMillis;
        responseBuilder.l = System.currentTimeMillis();
        b0_2 response = responseBuilder.a();

        int code = response.m;
        // Only one extra read is done. A second 100 would be returned as the response.
        if (code == 100)
        {
            // A 100 response: read the actual response.
            b0_2.a_2 retryBuilder = codec.f(false);
            retryBuilder.a = request;
            retryBuilder.e = allocation.b().f;
            retryBuilder.k = sentRequestMillis;
            retryBuilder.l = System.currentTimeMillis();
            response = retryBuilder.a();

            code = response.m;
        }

        Objects.requireNonNull(realChain.h);

        b0_2.a_2 builder;
        d0_2 body;

        // For WebSocket upgrades the codec body is not used, and ha.c_2.c is attached instead.
        if (this.a && code == 101)
        {
            // Protocol upgrade: the body is not read from the codec.
            builder = new b0_2.a_2(response);
            body = ha.c_2.c;
        } else
        {
            builder = new b0_2.a_2(response);
            body = codec.e(response);
        }

        builder.g = body;
        response = builder.a();

        // "Connection: close" on the request or the response
        if ("close".equalsIgnoreCase(response.k.b("Connection"))
                || "close".equalsIgnoreCase(response.e("Connection")) )
        {
            allocation.f();
        }

        // 204 and 205 must have no body. For example, a 204 with length 12 fails with "HTTP 204
        // had non-zero Content-Length: 12".
        if ((code == 204 || code == 205) && response.q.c() > 0)
        {
            throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + response.q.c());
        }

        return response;
    }

    /** Forwarding sink for the request body. */
    public static final class a_2 extends ra.i_2
    {
        public a_2(w_2 delegate)
        {
            super(delegate);
        }

        @Override
        public final void h(ra.e_2 source, long byteCount)
        {
            // Forwards every write unchanged to the delegate.
            super.h(source, byteCount);
        }
    }
}
