// Stands in for okhttp3.Request (obfuscated ga.z_2) and its Builder: hands on to real okhttp3.
package ga;

import okhttp3.Request;

public final class z_2 {
    public final Request delegate;
    /** method */
    public final String b;
    /** body */
    public final a0_2 d;

    z_2(Request delegate, a0_2 body) {
        this.delegate = delegate;
        this.b = delegate.method();
        this.d = body;
    }

    /** header(name) */
    public String b(String name) {
        return delegate.header(name);
    }

    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();
        private a0_2 body;

        /** url(url) */
        public a_2 f(String url) {
            builder.url(url);
            return this;
        }

        /** addHeader(name, value) */
        public a_2 b(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        /** method(method, body) */
        public a_2 c(String method, a0_2 body) {
            builder.method(method, body == null ? null : body.delegate);
            this.body = body;
            return this;
        }

        /** build() */
        public z_2 a() {
            return new z_2(builder.build(), body);
        }
    }
}
