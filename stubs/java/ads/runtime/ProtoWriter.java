// Stand-in for the ad SDK's protobuf output into a byte array: hands on to protobuf's CodedOutputStream.
package ads.runtime;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class ProtoWriter {
    private final CodedOutputStream output;

    public ProtoWriter(byte[] buffer) {
        output = CodedOutputStream.newInstance(buffer);
    }

    public void writeInt(int field, int value) throws ProtoWriteException {
        try {
            output.writeInt32(field, value);
        } catch (IOException e) {
            throw new ProtoWriteException(e);
        }
    }
}
