// Stands in for OkHttp 3's RealConnection: its handshake and stream flags.
package http.internal;

import okhttp3.Handshake;

public final class RealConnection {
    public final Handshake handshake;
    public final boolean multiplexed;
    public boolean noNewStreams;

    public RealConnection(Handshake handshake, boolean multiplexed) {
        this.handshake = handshake;
        this.multiplexed = multiplexed;
    }

    public boolean isMultiplexed() {
        return multiplexed;
    }
}
