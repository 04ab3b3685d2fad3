// Stand-in for the ad SDK's releasable ad, under an obfuscated name.
package ads.runtime;

public interface q20 {
    void c0();

    void p0();

    void X();
}
