// Stand-in for Play services' GoogleApiClient callbacks.
package api;

public final class ApiConnection {
    public interface Callbacks {
    }

    public interface FailureListener {
    }
}
