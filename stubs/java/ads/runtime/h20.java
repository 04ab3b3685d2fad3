// Stand-in for the ad SDK's holder of a releasable ad, under an obfuscated name.
package ads.runtime;

public class h20 {
    public q20 z;
}
