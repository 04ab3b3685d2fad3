// Stand-in for the ad SDK's ad metadata setter.
package ads.runtime;

public interface AdMetadataSetter {
}
