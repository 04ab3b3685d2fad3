// Stands in for OkHttp 3's StreamAllocation over one connection.
package http.internal;

public final class StreamAllocation {
    public final RealConnection connection;

    public StreamAllocation(RealConnection connection) {
        this.connection = connection;
    }

    public RealConnection connection() {
        return connection;
    }

    /** The connection takes no further exchanges. */
    public void noNewStreams() {
        connection.noNewStreams = true;
    }
}
