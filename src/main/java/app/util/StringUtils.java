/*
 * Joins three strings in order by concatenation; a null argument appears as the text "null".
 */
package app.util;

/**
 * String joining.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
