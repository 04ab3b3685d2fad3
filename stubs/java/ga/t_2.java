// Stands in for okhttp3.HttpUrl (obfuscated ga.t_2): canonicalize hands on to okhttp's own.
package ga;

import java.nio.charset.Charset;

import okhttp3.HttpUrl;

public final class t_2 {
    /** canonicalize(input, pos, limit, encodeSet, alreadyEncoded, strict, plusIsSpace, unicodeAllowed, charset) */
    public static String a(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
                           boolean strict, boolean plusIsSpace, boolean unicodeAllowed, Charset charset) {
        return HttpUrl.Companion.canonicalize$okhttp(input, pos, limit, encodeSet, alreadyEncoded, strict,
                plusIsSpace, unicodeAllowed, charset);
    }
}
