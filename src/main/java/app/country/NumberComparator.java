/*
 * Orders MivoNor entries by their number text, ignoring case, through one shared comparator
 * instance.
 */
package app.country;

import java.util.Comparator;

import app.calls.MivoNor;

public final class NumberComparator implements Comparator<MivoNor> {
    public static final NumberComparator instance = new NumberComparator();

    @Override
    public int compare(MivoNor mivoNor1, MivoNor mivoNor2) {
        // Compares text character by character, not numerically, so "10" sorts before "9".
        return mivoNor1.number.compareToIgnoreCase(mivoNor2.number);
    }
}
