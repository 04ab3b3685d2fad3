// Stands in for OkHttp 3's RealConnection (obfuscated ja.c_2): its handshake and stream flags.
package ja;

import okhttp3.Handshake;

public final class c_2 {
    /** handshake */
    public final Handshake f;
    public final boolean multiplexed;
    public boolean noNewStreams;

    public c_2(Handshake handshake, boolean multiplexed) {
        this.f = handshake;
        this.multiplexed = multiplexed;
    }

    /** isMultiplexed() */
    public boolean h() {
        return multiplexed;
    }
}
