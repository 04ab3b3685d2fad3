package app.mivonor;

import app.calls.MivoNor;

import java.util.Comparator;

public final class CountryEnglishNameSorter implements Comparator {
    public static final CountryEnglishNameSorter INSTANCE = new CountryEnglishNameSorter();

    @Override
    public final int compare(Object lhs, Object rhs) {
        MivoNor t1 = (MivoNor) lhs;
        MivoNor t2 = (MivoNor) rhs;

        // Same order as CountryEnglishNameComparator; sortAndShow uses this one for favorites.
        return t1.nameEng.compareToIgnoreCase(t2.nameEng);
    }
}
