// Stand-in for the ad SDK's registry of bundle listeners.
package ads.runtime;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BundleListenerRegistry {
    public final List<BundleListener> callbacks = new CopyOnWriteArrayList<>();
}
