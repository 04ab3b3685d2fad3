// Stand-in for the ad SDK's remote cache error.
package ads.runtime;

public class RemoteCacheException extends Exception {
    public RemoteCacheException(String message) {
        super(message);
    }
}
