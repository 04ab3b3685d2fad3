// Stand-in for the ad SDK's protobuf output error.
package ads.runtime;

import java.io.IOException;

public class ProtoWriteException extends IOException {
    public ProtoWriteException(Throwable cause) {
        super(cause);
    }
}
