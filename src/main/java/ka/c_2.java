package ka;

import ga.b0_2;
import ga.d0_2;
import ga.z_2;

import java.io.IOException;
import java.net.ProtocolException;

import ma.u_2;

import ra.w_2;

/** Writes HTTP requests and reads HTTP responses. */
public interface c_2
{

  /** Writes the request; its body, if any, is written through {@link #d}. */
  void c(z_2 request) throws IOException;

  /** Begins transmission of a request body of {@code contentLength} bytes. */
  w_2 d(z_2 request, long contentLength);

  /** Finishes the request. */
  void a();

  /** Flush the request. */
  void b();

  /** Reads the response headers into a builder; with {@code true} the result may be null. */
  b0_2.a_2 f(boolean expectContinue) throws ProtocolException, u_2;

  /** Returns the response body. */
  d0_2 e(b0_2 response);
}
