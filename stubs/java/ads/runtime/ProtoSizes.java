// Stand-in for the ad SDK's protobuf size helpers: hands on to protobuf's CodedOutputStream.
package ads.runtime;

import com.google.protobuf.CodedOutputStream;

public final class ProtoSizes {
    public static int addFieldSize(Integer value, int field, int acc) {
        return acc + CodedOutputStream.computeInt32Size(field, value);
    }
}
