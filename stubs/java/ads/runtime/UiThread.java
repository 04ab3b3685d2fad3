// Stand-in for the ad SDK's UI-thread holder: a Handler on the main looper.
package ads.runtime;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
