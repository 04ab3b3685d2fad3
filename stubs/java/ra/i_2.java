// Stands in for okio.ForwardingSink (obfuscated ra.i_2).
package ra;

import java.io.IOException;

public class i_2 implements w_2 {
    public final w_2 delegate;

    public i_2(w_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void h(e_2 source, long byteCount) {
        delegate.h(source, byteCount);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
