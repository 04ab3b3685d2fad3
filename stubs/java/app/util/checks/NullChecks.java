// Stands in for kotlin.jvm.internal.Intrinsics' checks: hands on to it.
package app.util.checks;

import kotlin.jvm.internal.Intrinsics;

public class NullChecks {
    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
