// Stand-in for the ad SDK's logger under its obfuscated name: hands on to AdLog.
package ads.runtime;

public final class n7_2 {
    public static void h(String msg, Throwable t) {
        AdLog.error(msg, t);
    }

    public static void i(String msg) {
        AdLog.log(msg);
    }

    public static void j(String msg) {
        AdLog.warning(msg, null);
    }
}
