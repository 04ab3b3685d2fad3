package http.internal;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.internal.http2.StreamResetException;

import okio.Sink;

/** Writes HTTP requests and reads HTTP responses. */
public interface HttpCodec
{

  /** Writes the request; its body, if any, is written through {@link #createRequestBody}. */
  void writeRequestHeaders(Request request) throws IOException;

  /** Begins transmission of a request body of {@code contentLength} bytes. */
  Sink createRequestBody(Request request, long contentLength);

  /** Finishes the request. */
  void finishRequest();

  /** Flush the request. */
  void flushRequest();

  /** Reads the response headers into a builder; with {@code true} the result may be null. */
  Response.Builder readResponseHeaders(boolean expectContinue) throws ProtocolException, StreamResetException;

  /** Returns the response body. */
  ResponseBody openResponseBody(Response response);
}
