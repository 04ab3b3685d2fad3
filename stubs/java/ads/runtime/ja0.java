// Stand-in for the ad SDK's ad size, under an obfuscated name.
package ads.runtime;

public interface ja0 {
}
