// Stand-in for the ad SDK's ad view host: its view, event listener and event data.
package app.ads;

import ads.runtime.h6_2;
import ads.runtime.t6;

public class EventHost {
    public h6_2 adView;
    public Listener eventListener;
    public Object eventData;

    public interface Listener {
        void Y3(t6 event);
    }
}
