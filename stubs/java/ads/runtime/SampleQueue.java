// Stand-in for the ad SDK's queue of content samples.
package ads.runtime;

import java.util.ArrayList;
import java.util.Collection;

public final class SampleQueue {
    public final Object lock = new Object();
    public final Collection<ContentSample> samples = new ArrayList<>();

    public void add(ContentSample sample) {
        synchronized (lock) {
            samples.add(sample);
        }
    }
}
