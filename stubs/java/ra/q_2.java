// Stands in for okio.RealBufferedSink (obfuscated ra.q_2): buffers writes and hands them to the sink on close.
package ra;

import java.io.IOException;

public final class q_2 {
    public final e_2 buffer = new e_2();
    public final w_2 sink;

    public q_2(w_2 sink) {
        this.sink = sink;
    }

    public void close() throws IOException {
        long size = buffer.delegate.size();
        if (size > 0) {
            sink.h(buffer, size);
        }
        sink.close();
    }
}
