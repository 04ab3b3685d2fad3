// Stand-in for the ad SDK's video controller, under an obfuscated name.
package ads.runtime;

public interface g40 {
}
