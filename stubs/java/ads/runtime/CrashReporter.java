// Stand-in for the ad SDK's crash reporter: logs what it is given.
package ads.runtime;

public class CrashReporter {
    public void report(Throwable t) {
        AdLog.error("Reported exception", t);
    }

    public void report(Throwable t, String where) {
        AdLog.error("Reported exception in " + where, t);
    }
}
