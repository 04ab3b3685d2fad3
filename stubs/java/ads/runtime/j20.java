// Stand-in for the ad SDK's custom template ad, under an obfuscated name.
package ads.runtime;

public interface j20 {
}
