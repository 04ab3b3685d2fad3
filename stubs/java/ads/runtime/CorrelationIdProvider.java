// Stand-in for the ad SDK's correlation id provider.
package ads.runtime;

public interface CorrelationIdProvider {
}
