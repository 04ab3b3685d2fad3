// Stand-in for the ad SDK's network debug recorder: writes records to the debug log.
package ads.runtime;

import android.util.Log;

public final class RequestDebugger {
    public final Object owner;

    public RequestDebugger(Object owner) {
        this.owner = owner;
    }

    public static boolean isEnabled() {
        return Log.isLoggable(AdLog.TAG, Log.DEBUG);
    }

    public void record(String name, NetworkRequestEvent event) {
        AdLog.debug(name + ": " + event);
    }
}
