// Stands in for okio.GzipSource: hands on to it.
package app.io;

import okio.GzipSource;
import okio.Source;

public final class GzipDecodingSource {
    public final GzipSource delegate;

    public GzipDecodingSource(Source source) {
        this.delegate = new GzipSource(source);
    }
}
