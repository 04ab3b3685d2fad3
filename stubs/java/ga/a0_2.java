// Stands in for okhttp3.RequestBody (its obfuscated name is not visible in the code; a0_2 is chosen here): hands on to a real RequestBody.
package ga;

import java.io.IOException;

public class a0_2 {
    public final okhttp3.RequestBody delegate;

    public a0_2(okhttp3.RequestBody delegate) {
        this.delegate = delegate;
    }

    /** contentLength() */
    public long a() throws IOException {
        return delegate.contentLength();
    }

    /** writeTo(sink) */
    public void c(ra.q_2 sink) throws IOException {
        delegate.writeTo(sink.buffer.delegate);
    }
}
