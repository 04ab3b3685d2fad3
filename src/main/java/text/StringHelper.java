/*
 * Concatenates two strings; a null argument appears as the text "null".
 */
package text;

/**
 * String joining.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
