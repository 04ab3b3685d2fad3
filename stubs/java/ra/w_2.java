// Stands in for okio.Sink (obfuscated ra.w_2): h(source, byteCount) = write.
package ra;

import java.io.Closeable;

public interface w_2 extends Closeable {
    void h(e_2 source, long byteCount);
}
