package app.country;

import java.util.ArrayList;
import java.util.Comparator;

public final class CountryCodeComparator implements Comparator {
    public static final CountryCodeComparator INSTANCE = new CountryCodeComparator();
    /**
     * Orders countries by dial number in descending order, so that among prefixes of the same
     * number the longest one comes first.
     *
     * @param lhs The first object.
     * @param rhs The second object.
     * @return the reversed comparison of the dial numbers.
     */
    @Override
    public final int compare(Object lhs, Object rhs) {
        Country t1 = (Country) lhs;
        Country t2 = (Country) rhs;

        ArrayList<Country> countries = CountryRepository.countries;

        // Reverse string order puts "82" before "8". Every match is a prefix of the same number,
        // so the longest matching prefix lands at index 0.
        return t2.getDialableNumber().compareTo(t1.getDialableNumber());
    }
}
