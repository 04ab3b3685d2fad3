package util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.country.Country;
import app.country.CountryRepository;

/**
 * Text for dates, numbers and list sections.
 */
public final class DateFormatter {
    private static final String CALL_PREFIX = "00700";
    private static final String HANGUL_INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";

    private DateFormatter() {
    }

    /** Now, with the pattern; with null, today's date (yyyyMMdd). */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern == null ? "yyyyMMdd" : pattern, Locale.US).format(new Date());
    }

    /**
     * An international number for display: the country's dial code, a space, then the rest. A
     * leading 00700 is dropped; a number with no known country is shown as its digits.
     */
    public static String format(Context context, String number) {
        String digits = PhoneNumberFormatter.normalize(number);
        if (digits.startsWith(CALL_PREFIX)) {
            digits = digits.substring(CALL_PREFIX.length());
        }
        Country country = CountryRepository.getInstance(context).findByPhoneNumber(digits);
        if (country == null) {
            return digits;
        }
        String code = country.getDialableNumber();
        return code + " " + digits.substring(code.length());
    }

    public static String formatNumber(Context context, String number) {
        return format(context, number);
    }

    /** The section initial of a name: a Hangul syllable's initial consonant, else the upper-cased first letter. */
    public static String getInitials(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        if (first >= '가' && first <= '힣') {
            return String.valueOf(HANGUL_INITIALS.charAt((first - '가') / (21 * 28)));
        }
        return String.valueOf(Character.toUpperCase(first));
    }
}
