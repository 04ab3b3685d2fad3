package app.mivonor;

import app.calls.MivoNor;

import java.util.Comparator;

public final class CountryEnglishNameComparator implements Comparator {
    public static final CountryEnglishNameComparator INSTANCE = new CountryEnglishNameComparator();

    @Override
    public final int compare(Object lhs, Object rhs) {
        MivoNor t1 = (MivoNor) lhs;
        MivoNor t2 = (MivoNor) rhs;

        // Case-insensitive order by English name. A null nameEng throws.
        return t1.nameEng.compareToIgnoreCase(t2.nameEng);
    }
}
