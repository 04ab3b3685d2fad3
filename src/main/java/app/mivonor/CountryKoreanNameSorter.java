package app.mivonor;

import app.calls.MivoNor;

import java.util.Comparator;

public final class CountryKoreanNameSorter implements Comparator {
    public static final CountryKoreanNameSorter INSTANCE = new CountryKoreanNameSorter();
    @Override
    public final int compare(Object lhs, Object rhs) {
        MivoNor t1 = (MivoNor) lhs;
        MivoNor t2 = (MivoNor) rhs;

        // Same order as CountryKoreanNameComparator; sortAndShow uses this one for favorites.
        return t1.nameKor.compareToIgnoreCase(t2.nameKor);
    }
}
