// Stand-in for the ad SDK's log flusher; the stand-in log needs no flushing.
package app.ads;

public final class AdsLogger {
    public static void flush() {
    }
}
