// Stand-in for the ad SDK's native ad options, under an obfuscated name.
package ads.runtime;

public interface pz {
}
