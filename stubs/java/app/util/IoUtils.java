// Stands in for okhttp3.internal.Util's UTF_8 and closeQuietly: hands on to okhttp.
package app.util;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.internal.Util;

public final class IoUtils {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    public static void closeQuietly(Closeable closeable) {
        Util.closeQuietly(closeable);
    }
}
