// Stand-in for the ad SDK's protobuf input: hands on to protobuf's CodedInputStream.
package ads.runtime;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class ProtoReader {
    private final CodedInputStream input;

    public ProtoReader(byte[] data) {
        input = CodedInputStream.newInstance(data);
    }

    public int readTag() {
        try {
            return input.readTag();
        } catch (IOException e) {
            // protobuf-nano's reader throws a checked IOException, but this stub wraps it in
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    public int readInt() {
        try {
            return input.readInt32();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean skipField(int tag) {
        try {
            return input.skipField(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
