/*
 * Static `indexOf` helper. Bit 2 of `defaultsMask` resets `startIndex` to 0, and the CharSequence
 * must be a String or the cast throws.
 */
package app.text;

public class TextUtilsKt extends TextUtilsBase {
    public static int indexOfChar(CharSequence charSequence, char c, int startIndex, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            startIndex = 0;
        }
        return ((String) charSequence).indexOf(c, startIndex);
    }
}
