// Stand-in for the ad SDK's ad view host: its view, event listener and event data.
package app.ads;

import ads.runtime.AdView;
import ads.runtime.ObjectHolder;

public class EventHost {
    public AdView adView;
    public Listener eventListener;
    public Object eventData;

    public interface Listener {
        void onEvent(ObjectHolder event);
    }
}
