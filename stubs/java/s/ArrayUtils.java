// Stands in for the unidentified library helper s.ArrayUtils: range(n) = the ints 1..n.
package s;

import java.util.stream.IntStream;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** {1, 2, ..., n}. */
    public static int[] range(int n) {
        return IntStream.rangeClosed(1, n).toArray();
    }
}
