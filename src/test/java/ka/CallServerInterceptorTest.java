package ka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.net.ProtocolException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ga.b0_2;
import ga.d0_2;
import ga.q_2;
import ga.z_2;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import ra.e_2;
import ra.w_2;

public class CallServerInterceptorTest {

    /** A codec that records what the interceptor does and answers from queued replies. */
    static final class RecordingCodec implements c_2 {
        final List<String> events = new ArrayList<>();
        final StringBuilder body = new StringBuilder();
        final ArrayDeque<b0_2.a_2> replies = new ArrayDeque<>();
        b0_2.a_2 earlyReply;
        String responseBody = "ok";

        @Override public void c(z_2 request) { events.add("headers"); }

        @Override public w_2 d(z_2 request, long contentLength) {
            events.add("body " + contentLength);
            return new w_2() {
                @Override public void h(e_2 source, long byteCount) {
                    try {
                        body.append(source.delegate.readUtf8(byteCount));
                    } catch (EOFException e) {
                        throw new AssertionError(e);
                    }
                }

                @Override public void close() { events.add("body closed"); }
            };
        }

        @Override public void a() { events.add("finish"); }

        @Override public void b() { events.add("flush"); }

        @Override public b0_2.a_2 f(boolean expectContinue) {
            events.add("read " + expectContinue);
            return expectContinue ? earlyReply : replies.remove();
        }

        @Override public d0_2 e(b0_2 response) {
            return new d0_2(ResponseBody.create(responseBody, (MediaType) null));
        }
    }

    static b0_2.a_2 reply(int code, String... headers) {
        b0_2.a_2 builder = new b0_2.a_2();
        builder.c = code;
        for (int i = 0; i < headers.length; i += 2) {
            builder.f.add(headers[i], headers[i + 1]);
        }
        return builder;
    }

    static z_2 post(String... headers) {
        z_2.a_2 builder = new z_2.a_2().f("https://api.example/rates");
        for (int i = 0; i < headers.length; i += 2) {
            builder.b(headers[i], headers[i + 1]);
        }
        return builder.c("POST", new q_2(Collections.singletonList("code"), Collections.singletonList("a%20b"))).a();
    }

    static b0_2 exchange(RecordingCodec codec, z_2 request, ja.c_2 conn) throws Exception {
        return new b_2(false).a(new f_2(new ja.g_2(conn), codec, conn, request, new Object()));
    }

    @Test
    public void writesTheBodyAndReadsAgainAfterA100() throws Exception {
        RecordingCodec codec = new RecordingCodec();
        codec.replies.add(reply(100));
        codec.replies.add(reply(200, "Content-Type", "application/json"));
        z_2 request = post();
        ja.c_2 conn = new ja.c_2(null, false);

        b0_2 response = exchange(codec, request, conn);

        assertEquals(Arrays.asList("headers", "body 10", "body closed", "finish", "read false", "read false"), codec.events);
        assertEquals("code=a%20b", codec.body.toString());
        assertEquals(200, response.m);
        assertSame(request, response.k);
        assertEquals("application/json", response.e("Content-Type"));
        assertEquals("ok", response.q.q());
        assertFalse(conn.noNewStreams);
    }

    @Test
    public void expectContinueSkipsTheBodyOnAnEarlyReplyAndGetSendsNone() throws Exception {
        RecordingCodec codec = new RecordingCodec();
        codec.earlyReply = reply(417);
        ja.c_2 conn = new ja.c_2(null, false);

        b0_2 response = exchange(codec, post("Expect", "100-continue"), conn);

        assertEquals(Arrays.asList("headers", "flush", "read true", "finish"), codec.events);
        assertEquals(417, response.m);
        assertTrue(conn.noNewStreams);

        // No early reply: the body goes out after all.
        codec = new RecordingCodec();
        codec.replies.add(reply(201));
        assertEquals(201, exchange(codec, post("Expect", "100-continue"), new ja.c_2(null, false)).m);
        assertEquals("code=a%20b", codec.body.toString());

        codec = new RecordingCodec();
        codec.replies.add(reply(200));
        exchange(codec, new z_2.a_2().f("https://api.example/rates").a(), new ja.c_2(null, false));
        assertEquals(Arrays.asList("headers", "finish", "read false"), codec.events);
    }

    @Test
    public void connectionCloseStopsNewStreamsAndA204WithABodyFails() throws Exception {
        RecordingCodec codec = new RecordingCodec();
        codec.replies.add(reply(200, "Connection", "close"));
        ja.c_2 conn = new ja.c_2(null, false);
        exchange(codec, post(), conn);
        assertTrue(conn.noNewStreams);

        conn = new ja.c_2(null, false);
        codec = new RecordingCodec();
        codec.replies.add(reply(200));
        exchange(codec, post("Connection", "close"), conn);
        assertTrue(conn.noNewStreams);

        codec = new RecordingCodec();
        codec.replies.add(reply(204));
        codec.responseBody = "twelve bytes";
        try {
            exchange(codec, post(), new ja.c_2(null, false));
            fail();
        } catch (ProtocolException e) {
            assertEquals("HTTP 204 had non-zero Content-Length: 12", e.getMessage());
        }
    }
}
