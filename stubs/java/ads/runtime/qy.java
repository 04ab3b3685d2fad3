// Stand-in for the ad SDK's app event sender, under an obfuscated name.
package ads.runtime;

public interface qy {
}
