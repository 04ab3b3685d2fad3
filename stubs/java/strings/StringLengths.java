// Stand-in for the ad SDK's string-builder sizing helper.
package strings;

public final class StringLengths {
    /** acc plus the length the value takes when appended ("null" for null). */
    public static int add(String value, int acc) {
        return acc + String.valueOf(value).length();
    }
}
