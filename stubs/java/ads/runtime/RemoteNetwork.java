// Stand-in for the ad SDK's network interface.
package ads.runtime;

public interface RemoteNetwork {
    NetworkResponse performRequest(NetworkRequest<?> request);
}
