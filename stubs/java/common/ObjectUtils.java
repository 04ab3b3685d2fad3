// Stand-in for Play services' Objects helper: hands on to com.google.android.gms.common.internal.Objects.
package common;

import com.google.android.gms.common.internal.Objects;

public final class ObjectUtils {
    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
