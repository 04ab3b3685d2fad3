// Stands in for okhttp3.ResponseBody (obfuscated ga.d0_2): hands on to a real okhttp3.ResponseBody.
package ga;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

public class d0_2 {
    public final ResponseBody delegate;

    public d0_2(ResponseBody delegate) {
        this.delegate = delegate;
    }

    /** contentLength() */
    public long c() {
        return delegate.contentLength();
    }

    /** string() */
    public String q() {
        try {
            return delegate.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
