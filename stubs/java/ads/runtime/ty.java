// Stand-in for the ad SDK's ad loader, under an obfuscated name.
package ads.runtime;

public interface ty {
}
