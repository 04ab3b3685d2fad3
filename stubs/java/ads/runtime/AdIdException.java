// Stand-in for Play services' advertising id errors.
package ads.runtime;

public class AdIdException extends Exception {
    public AdIdException(String message) {
        super(message);
    }
}
