/*
 * Orders plans by English name, ignoring case. sortAndShow applies it to the country list when the
 * language code is EN, and names must be non-null.
 */
package app.mivonor;

import app.calls.MivoNor;

import java.util.Comparator;

public final class CountryEnglishNameComparator implements Comparator<MivoNor> {
    public static final CountryEnglishNameComparator INSTANCE = new CountryEnglishNameComparator();

    @Override
    public final int compare(MivoNor lhs, MivoNor rhs) {
        return lhs.nameEng.compareToIgnoreCase(rhs.nameEng);
    }
}
