/*
 * Gives the same case-insensitive English-name ordering. sortAndShow uses this one for the
 * favorites list, and names must be non-null.
 */
package app.mivonor;

import app.calls.MivoNor;

import java.util.Comparator;

public final class CountryEnglishNameSorter implements Comparator<MivoNor> {
    public static final CountryEnglishNameSorter INSTANCE = new CountryEnglishNameSorter();

    @Override
    public final int compare(MivoNor lhs, MivoNor rhs) {
        return lhs.nameEng.compareToIgnoreCase(rhs.nameEng);
    }
}
