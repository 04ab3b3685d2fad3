// Stand-in for the ad SDK's ad client factory: there is no local ad SDK, so no local manager is built.
package ads.runtime;

import android.content.Context;

public class AdClientFactory {
    public final LocalFactory clientFactory = new LocalFactory();

    public static void logFallback(Context context, String format) {
        AdLog.log("No ad service for " + format + " ads; using the stub ad.");
    }

    /** Loads a client from the remote ad service or locally. */
    public abstract class Loader {
        public abstract Object loadRemote(AdClientService service);

        public abstract Object loadLocal();
    }

    public static class LocalFactory {
        public AdManager newAdManager(Context context, AdSizeParcel size, String adUnitId, AdapterCreator creator, int kind) {
            return null;
        }
    }
}
