// Stand-in for the network queue's header error.
package ads.runtime;

public class AuthFailureError extends Exception {
    public AuthFailureError(String message) {
        super(message);
    }
}
