// Stand-in for the ad SDK's ad overlay: its activity and window controller.
package ads.runtime;

import android.app.Activity;

public class AdOverlay {
    public final Activity activity;
    public WindowController windowController;

    public AdOverlay(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
