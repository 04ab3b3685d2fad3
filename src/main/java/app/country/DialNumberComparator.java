package app.country;

import java.util.Comparator;

public final class DialNumberComparator implements Comparator<Country> {
    public static final DialNumberComparator INSTANCE = new DialNumberComparator();
    /**
     * Orders countries by dial number in descending order, so that among prefixes of the same
     * number the longest one comes first.
     *
     * @param lhs The first object.
     * @param rhs The second object.
     * @return the reversed comparison of the dial numbers.
     */
    @Override
    public final int compare(Country lhs, Country rhs) {
        // Reverse string order puts "82" before "8". Every match is a prefix of the same number,
        // so the longest matching prefix lands at index 0.
        return rhs.getDialableNumber().compareTo(lhs.getDialableNumber());
    }
}
