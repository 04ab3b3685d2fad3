// Stand-in for the ad SDK's custom click listener, under an obfuscated name.
package ads.runtime;

public interface n40 {
}
