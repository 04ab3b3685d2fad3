// Stands in for OkHttp 3's RealInterceptorChain (obfuscated ka.f_2): what ka.b_2 reads from the chain.
package ka;

import ga.u_2;
import ga.z_2;

public final class f_2 implements u_2.a_2 {
    public final ja.g_2 b;
    public final c_2 c;
    public final ja.c_2 d;
    public final z_2 f;
    /** event listener */
    public final Object h;

    public f_2(ja.g_2 allocation, c_2 codec, ja.c_2 connection, z_2 request, Object eventListener) {
        this.b = allocation;
        this.c = codec;
        this.d = connection;
        this.f = request;
        this.h = eventListener;
    }
}
