// Stand-in for the ad SDK's holder of a remote service.
package ads.runtime;

public class ServiceHolder {
    public RemoteService remote;
}
