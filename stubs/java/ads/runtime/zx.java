// Stand-in for the ad SDK's ad request type, under an obfuscated name.
package ads.runtime;

public interface zx {
}
