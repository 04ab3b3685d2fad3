// Stands in for okio.RealBufferedSource: hands on to okio; I/O failures other than EOF come out unchecked.
package app.io;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;

import okio.BufferedSource;
import okio.Okio;

public final class BufferedByteSource implements Closeable {
    private final BufferedSource source;

    public BufferedByteSource(GzipDecodingSource source) {
        this.source = Okio.buffer(source.delegate);
    }

    /** Reads a big-endian int. */
    public int readInt() throws EOFException {
        try {
            return source.readInt();
        } catch (EOFException e) {
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void readFully(byte[] sink) throws EOFException {
        try {
            source.readFully(sink);
        } catch (EOFException e) {
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
