// Stand-in for the ad SDK's ad request info, under an obfuscated name.
package ads.runtime;

public interface ma_2 {
}
