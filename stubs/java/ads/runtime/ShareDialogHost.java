// Stand-in for the ad SDK's share dialog owner.
package ads.runtime;

import android.content.Context;

public class ShareDialogHost {
    public final Context context;

    public ShareDialogHost(Context context) {
        this.context = context;
    }
}
