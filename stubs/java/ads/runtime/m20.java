// Stand-in for the ad SDK's content ad, under an obfuscated name.
package ads.runtime;

public interface m20 {
    Object y();
}
