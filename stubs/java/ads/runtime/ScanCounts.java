// Stand-in for the ad SDK's counts of one content scan.
package ads.runtime;

public final class ScanCounts {
    public int textCount;
    public int imageCount;
}
