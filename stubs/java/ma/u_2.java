// Stands in for okhttp3.internal.http2.StreamResetException (obfuscated ma.u_2).
package ma;

import java.io.IOException;

public final class u_2 extends IOException {
    public u_2(String message) {
        super(message);
    }
}
