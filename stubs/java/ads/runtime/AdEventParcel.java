// Stand-in for the ad SDK's parcelled ad event.
package ads.runtime;

import android.os.Bundle;

public final class AdEventParcel {
    public final String name;
    public final long time;
    public final String origin;
    public final String adUnitId;
    public final String info;
    public final Bundle extras;
    public final boolean flag;
    public final long timestamp;

    public AdEventParcel(String name, long time, String origin, String adUnitId, String info, Bundle extras, boolean flag, long timestamp) {
        this.name = name;
        this.time = time;
        this.origin = origin;
        this.adUnitId = adUnitId;
        this.info = info;
        this.extras = extras;
        this.flag = flag;
        this.timestamp = timestamp;
    }
}
