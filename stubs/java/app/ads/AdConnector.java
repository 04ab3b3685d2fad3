// Stand-in for the ad SDK's ad connector.
package app.ads;

public interface AdConnector {
}
