/*
 * Drives CallServerInterceptor over a RecordingCodec that logs each codec call in order and
 * answers from queued response builders, so each test checks both the sequence of writes and reads
 * and the response returned. exchange wraps the codec, the request and a RealConnection in a chain
 * and runs one intercept call. Tests then read codec.events, codec.body and the connection's
 * noNewStreams flag. The cases cover a 100 reply followed by the real one, an Expect: 100-continue
 * request with and without an early reply, a body-less GET, Connection: close from either side,
 * and a 204 that carries a body.
 */
package http.internal;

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

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;
import org.junit.Test;

public class CallServerInterceptorTest {

    /** A codec that records what the interceptor does and answers from queued replies. */
    static final class RecordingCodec implements HttpCodec {
        /**
         * Each codec call appends one entry, e.g. "body 10" for a 10-byte request body and "read
         * true" for an expect-continue read, so tests compare the whole list against the expected
         * order.
         */
        final List<String> events = new ArrayList<>();
        final StringBuilder body = new StringBuilder();
        /**
         * Reads without expect-continue consume these front first; remove() throws if a test
         * queued fewer replies than the interceptor reads.
         */
        final ArrayDeque<Response.Builder> replies = new ArrayDeque<>();
        /**
         * Returned only for expect-continue reads; left null, it tells the interceptor that no
         * early reply came, so the body is sent.
         */
        Response.Builder earlyReply;
        /**
         * Its UTF-8 byte length becomes the response body's length, e.g. "twelve bytes" is 12,
         * which the 204 check reports.
         */
        String responseBody = "ok";

        @Override public void writeRequestHeaders(Request request) { events.add("headers"); }

        @Override public Sink createRequestBody(Request request, long contentLength) {
            events.add("body " + contentLength);
            return new Sink() {
                @Override public void write(Buffer source, long byteCount) {
                    try {
                        // readUtf8 throws EOFException if the buffer holds fewer than byteCount
                        // bytes; that would mean the interceptor miscounted, so the test fails.
                        body.append(source.readUtf8(byteCount));
                    } catch (EOFException e) {
                        throw new AssertionError(e);
                    }
                }

                @Override public void flush() { }

                @Override public Timeout timeout() { return Timeout.NONE; }

                @Override public void close() { events.add("body closed"); }
            };
        }

        @Override public void finishRequest() { events.add("finish"); }

        @Override public void flushRequest() { events.add("flush"); }

        @Override public Response.Builder readResponseHeaders(boolean expectContinue) {
            events.add("read " + expectContinue);
            return expectContinue ? earlyReply : replies.remove();
        }

        @Override public ResponseBody openResponseBody(Response response) {
            return ResponseBody.create(responseBody, (MediaType) null);
        }
    }

    /**
     * Headers come as name, value pairs, so an odd count throws on the missing value.
     */
    static Response.Builder reply(int code, String... headers) {
        Response.Builder builder = new Response.Builder().protocol(Protocol.HTTP_1_1).message("");
        builder.code(code);
        for (int i = 0; i < headers.length; i += 2) {
            builder.addHeader(headers[i], headers[i + 1]);
        }
        return builder;
    }

    static Request post(String... headers) {
        Request.Builder builder = new Request.Builder().url("https://api.example/rates");
        for (int i = 0; i < headers.length; i += 2) {
            builder.addHeader(headers[i], headers[i + 1]);
        }
        // The form body is "code=a%20b", 10 bytes, which is the content length the tests expect in
        // "body 10".
        return builder.method("POST", new FormBody(Collections.singletonList("code"), Collections.singletonList("a%20b"))).build();
    }

    static Response exchange(RecordingCodec codec, Request request, RealConnection conn) throws Exception {
        // Each call builds a new interceptor and chain, so only the codec and connection the test
        // passes in carry over between exchanges.
        return new CallServerInterceptor(false).intercept(new RealInterceptorChain(new StreamAllocation(conn), codec, conn, request, new Object()));
    }

    @Test
    public void writesTheBodyAndReadsAgainAfterA100() throws Exception {
        RecordingCodec codec = new RecordingCodec();
        codec.replies.add(reply(100));
        codec.replies.add(reply(200, "Content-Type", "application/json"));
        Request request = post();
        RealConnection conn = new RealConnection(null, false);

        Response response = exchange(codec, request, conn);

        // Two reads without expect-continue: the first gets the queued 100, which the interceptor
        // skips, and the second gets the 200 that is returned.
        assertEquals(Arrays.asList("headers", "body 10", "body closed", "finish", "read false", "read false"), codec.events);
        assertEquals("code=a%20b", codec.body.toString());
        assertEquals(200, response.code());
        assertSame(request, response.request());
        assertEquals("application/json", response.header("Content-Type"));
        assertEquals("ok", response.body().string());
        // A plain exchange leaves the connection open for more streams.
        assertFalse(conn.noNewStreams);
    }

    @Test
    public void expectContinueSkipsTheBodyOnAnEarlyReplyAndGetSendsNone() throws Exception {
        RecordingCodec codec = new RecordingCodec();
        codec.earlyReply = reply(417);
        RealConnection conn = new RealConnection(null, false);

        Response response = exchange(codec, post("Expect", "100-continue"), conn);

        // The 417 early reply means no body event: after the flush and the expect-continue read,
        // the request is only finished.
        assertEquals(Arrays.asList("headers", "flush", "read true", "finish"), codec.events);
        assertEquals(417, response.code());
        // Once the body has been skipped, the connection takes no new streams.
        assertTrue(conn.noNewStreams);

        // No early reply: the body goes out after all.
        codec = new RecordingCodec();
        codec.replies.add(reply(201));
        // earlyReply is null here, so the body is written and the 201 comes from the queue.
        assertEquals(201, exchange(codec, post("Expect", "100-continue"), new RealConnection(null, false)).code());
        assertEquals("code=a%20b", codec.body.toString());

        codec = new RecordingCodec();
        codec.replies.add(reply(200));
        exchange(codec, new Request.Builder().url("https://api.example/rates").build(), new RealConnection(null, false));
        // A request built without a method is a GET with no body, so no body events appear between
        // headers and finish.
        assertEquals(Arrays.asList("headers", "finish", "read false"), codec.events);
    }

    @Test
    public void connectionCloseStopsNewStreamsAndA204WithABodyFails() throws Exception {
        RecordingCodec codec = new RecordingCodec();
        codec.replies.add(reply(200, "Connection", "close"));
        RealConnection conn = new RealConnection(null, false);
        exchange(codec, post(), conn);
        // Connection: close on the response stops new streams.
        assertTrue(conn.noNewStreams);

        conn = new RealConnection(null, false);
        codec = new RecordingCodec();
        codec.replies.add(reply(200));
        exchange(codec, post("Connection", "close"), conn);
        // Connection: close on the request alone does the same.
        assertTrue(conn.noNewStreams);

        codec = new RecordingCodec();
        codec.replies.add(reply(204));
        codec.responseBody = "twelve bytes";
        try {
            exchange(codec, post(), new RealConnection(null, false));
            fail();
        } catch (ProtocolException e) {
            // The 12 is the byte length of responseBody, so a 204 with any body fails with this
            // message.
            assertEquals("HTTP 204 had non-zero Content-Length: 12", e.getMessage());
        }
    }
}
