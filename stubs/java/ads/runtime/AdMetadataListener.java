// Stand-in for the ad SDK's ad metadata listener.
package ads.runtime;

public interface AdMetadataListener {
}
