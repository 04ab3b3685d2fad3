// Stand-in for the ad SDK's client config.
package core;

public class ClientConfig {
}
