// Stand-in for the ad SDK's owner of a mediation adapter start.
package ads.runtime;

import android.content.Context;
import android.os.Bundle;

public class AdapterInitOwner {
    public final Context context;
    public final Bundle extras;
    public final String adapterName;

    public AdapterInitOwner(Context context, Bundle extras, String adapterName) {
        this.context = context;
        this.extras = extras;
        this.adapterName = adapterName;
    }

    public void finish(int status) {
        AdLog.log("Adapter " + adapterName + " finished initializing with status " + status);
    }
}
