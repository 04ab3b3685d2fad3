// Stand-in for the ad SDK's app install ad, under an obfuscated name.
package ads.runtime;

public interface i20 {
    Object y();
}
