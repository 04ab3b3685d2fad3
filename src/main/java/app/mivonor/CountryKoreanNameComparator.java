package app.mivonor;

import app.calls.MivoNor;

import java.util.Comparator;

public final class CountryKoreanNameComparator implements Comparator {
    public static final CountryKoreanNameComparator INSTANCE = new CountryKoreanNameComparator();
    @Override
    public final int compare(Object lhs, Object rhs) {
        MivoNor t1 = (MivoNor) lhs;
        MivoNor t2 = (MivoNor) rhs;

        // Orders by Korean name. Ignoring case only affects Latin letters in the names.
        return t1.nameKor.compareToIgnoreCase(t2.nameKor);
    }
}
