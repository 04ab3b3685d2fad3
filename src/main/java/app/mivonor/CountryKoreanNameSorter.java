/*
 * Gives the same Korean-name ordering. sortAndShow applies it to the favorites list when the
 * language code is not EN.
 */
package app.mivonor;

import app.calls.MivoNor;

import java.util.Comparator;

public final class CountryKoreanNameSorter implements Comparator<MivoNor> {
    public static final CountryKoreanNameSorter INSTANCE = new CountryKoreanNameSorter();
    @Override
    public final int compare(MivoNor lhs, MivoNor rhs) {
        return lhs.nameKor.compareToIgnoreCase(rhs.nameKor);
    }
}
