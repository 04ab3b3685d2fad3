package app.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes values stored in the Config table.
 */
public final class ValueCodec {
    private ValueCodec() {
    }

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
