// Stands in for OkHttp 3's StreamAllocation (obfuscated ja.g_2) over one connection.
package ja;

public final class g_2 {
    public final c_2 connection;

    public g_2(c_2 connection) {
        this.connection = connection;
    }

    /** connection() */
    public c_2 b() {
        return connection;
    }

    /** noNewStreams(): the connection takes no further exchanges. */
    public void f() {
        connection.noNewStreams = true;
    }
}
