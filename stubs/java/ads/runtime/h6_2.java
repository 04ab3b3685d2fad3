// Stand-in for the ad SDK's ad view type, under an obfuscated name.
package ads.runtime;

public interface h6_2 {
}
