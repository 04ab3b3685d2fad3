// Stand-in for the ad SDK's ad metadata setter, under an obfuscated name.
package ads.runtime;

public interface cy {
}
