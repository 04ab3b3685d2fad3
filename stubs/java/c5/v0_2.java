// Stands in for okhttp3.internal.http.HttpMethod (obfuscated c5.v0_2): hands on to the real one.
package c5;

import okhttp3.internal.http.HttpMethod;

public final class v0_2 {
    /** permitsRequestBody(method) */
    public static boolean c(String method) {
        return HttpMethod.permitsRequestBody(method);
    }
}
