// Stands in for an unidentified library helper: range(n) = the ints 1..n.
package util;

import java.util.stream.IntStream;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** {1, 2, ..., n}. */
    public static int[] range(int n) {
        return IntStream.rangeClosed(1, n).toArray();
    }
}
