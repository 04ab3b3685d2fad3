// Stands in for okio.Okio.source(InputStream): hands on to okio.
package app.io;

import java.io.InputStream;

import okio.Okio;
import okio.Source;

public final class SourceFactory {
    public static Source fromInputStream(InputStream in) {
        return Okio.source(in);
    }
}
