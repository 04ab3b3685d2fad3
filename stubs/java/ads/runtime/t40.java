// Stand-in for the ad SDK's ad metadata listener, under an obfuscated name.
package ads.runtime;

public interface t40 {
}
