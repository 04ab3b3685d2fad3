// Stands in for okhttp3.Response (obfuscated ga.b0_2) and its Builder: hands on to real okhttp3.
package ga;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Response;

public final class b0_2 {
    public final Response delegate;
    /** request */
    public final z_2 k;
    /** code */
    public final int m;
    /** body */
    public final d0_2 q;

    public b0_2(Response delegate, z_2 request, d0_2 body) {
        this.delegate = delegate;
        this.k = request;
        this.m = delegate.code();
        this.q = body;
    }

    /** header(name) */
    public String e(String name) {
        return delegate.header(name);
    }

    /** isSuccessful() */
    public boolean f() {
        return delegate.isSuccessful();
    }

    /** Response.Builder; fields named as in the obfuscated library. */
    public static final class a_2 {
        public z_2 a;
        public Protocol b = Protocol.HTTP_1_1;
        public int c = -1;
        public String d = "";
        public Handshake e;
        public Headers.Builder f = new Headers.Builder();
        public d0_2 g;
        public long k;
        public long l;

        public a_2() {
        }

        public a_2(b0_2 response) {
            Response r = response.delegate;
            a = response.k;
            b = r.protocol();
            c = response.m;
            d = r.message();
            e = r.handshake();
            f = r.headers().newBuilder();
            g = response.q;
            k = r.sentRequestAtMillis();
            l = r.receivedResponseAtMillis();
        }

        /** build() */
        public b0_2 a() {
            Response r = new Response.Builder().request(a.delegate).protocol(b).code(c).message(d)
                    .handshake(e).headers(f.build()).body(g == null ? null : g.delegate)
                    .sentRequestAtMillis(k).receivedResponseAtMillis(l).build();
            return new b0_2(r, a, g);
        }
    }
}
