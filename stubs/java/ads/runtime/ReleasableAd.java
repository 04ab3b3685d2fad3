// Stand-in for the ad SDK's releasable ad.
package ads.runtime;

public interface ReleasableAd {
    void c0();

    void p0();

    void X();
}
