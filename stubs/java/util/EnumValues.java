// Stands in for the values() of an int-unboxed enum: the constants 1..count.
package util;

public final class EnumValues {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
