package app.country;

import java.util.Comparator;

import app.calls.MivoNor;

public final class NameComparator implements Comparator<MivoNor> {
    public static final NameComparator instance = new NameComparator();

    @Override
    public int compare(MivoNor mivoNor1, MivoNor dalviTia) {
        // Orders by the number string, ignoring case. The comparison is lexicographic, so "82"
        // sorts before "9".
        return mivoNor1.number.compareToIgnoreCase(dalviTia.number);
    }
}
