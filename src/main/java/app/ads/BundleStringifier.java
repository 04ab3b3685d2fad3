/*
 * Flattens a bundle into one string by concatenating its values in sorted-key order.
 */
package app.ads;

import android.os.Bundle;

import java.util.TreeSet;

import javax.annotation.ParametersAreNonnullByDefault;

import ads.runtime.AdsMarker;

/** Joins a bundle's values in sorted-key order, expanding nested bundles recursively. */
@ParametersAreNonnullByDefault
@AdsMarker
public final class BundleStringifier {
    /**
     * A null bundle returns null. Values are joined with no separator, and null values appear as
     * the text null, so {b: 2, a: "x"} gives "x2".
     */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        TreeSet<String> keys = new TreeSet<>(bundle.keySet());
        for (String key : keys) {
            Object object = bundle.get(key);
            stringBuilder.append(object == null ? "null" : object instanceof Bundle ? bundleToString((Bundle) object) : object.toString());
        }
        return stringBuilder.toString();
    }
}
