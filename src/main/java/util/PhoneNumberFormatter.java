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
}
