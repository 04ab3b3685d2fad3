/*
 * Orders plans by Korean name through a case-insensitive, character-by-character comparison.
 * sortAndShow uses it for the country list outside English mode.
 */
package app.mivonor;

import app.calls.MivoNor;

import java.util.Comparator;

public final class CountryKoreanNameComparator implements Comparator<MivoNor> {
    public static final CountryKoreanNameComparator INSTANCE = new CountryKoreanNameComparator();
    @Override
    public final int compare(MivoNor lhs, MivoNor rhs) {
        return lhs.nameKor.compareToIgnoreCase(rhs.nameKor);
    }
}
