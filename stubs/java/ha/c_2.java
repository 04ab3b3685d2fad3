// Stands in for okhttp3.internal.Util (obfuscated ha.c_2): hands on to the real one.
package ha;

import java.util.concurrent.TimeUnit;

import ga.d0_2;
import okhttp3.internal.Util;

public final class c_2 {
    /** EMPTY_RESPONSE */
    public static final d0_2 c = new d0_2(Util.EMPTY_RESPONSE);

    /** checkDuration of OkHttp's default 10 s timeout, in milliseconds. */
    public static int d() {
        return Util.checkDuration("timeout", 10, TimeUnit.SECONDS);
    }
}
