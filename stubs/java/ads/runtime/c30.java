// Stand-in for the ad SDK's ad listener, under an obfuscated name.
package ads.runtime;

public interface c30 {
}
