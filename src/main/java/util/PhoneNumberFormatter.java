package util;

/**
 * Phone number text helpers.
 */
public final class PhoneNumberFormatter {
    private PhoneNumberFormatter() {
    }

    /** The digits of a number, never null. */
    public static String normalize(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    /** A stored number in the form used for lookups: its digits. */
    public static String format(String number) {
        return normalize(number);
    }

    /** The number with the prefix put in front of it. */
    public static String format(String prefix, String number) {
        return prefix + number;
    }
}
