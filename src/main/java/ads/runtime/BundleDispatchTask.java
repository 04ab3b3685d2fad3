/*
 * Delivers one bundle to every callback in the registry, in the iteration order of its callbacks
 * collection. Each element is cast to BundleListener, so any other element type throws
 * ClassCastException.
 */
package ads.runtime;

import android.os.Bundle;

import java.util.Iterator;

public final class BundleDispatchTask extends DispatchTask {
    public final Bundle bundle;
    public final BundleListenerRegistry listeners;

    public BundleDispatchTask(BundleListenerRegistry registry, Bundle bundle) {
        super();
        this.listeners = registry;
        this.bundle = bundle;
    }

    @Override
    public final void dispatch() {
        Iterator iterator = this.listeners.callbacks.iterator();
        while (iterator.hasNext()) {
            ((BundleListener)iterator.next()).onBundle(this.bundle);
        }
    }
}
