// Stand-in for the ad SDK's utilities under an obfuscated name: the main-thread handler.
package ads.runtime;

import android.os.Handler;

public final class w7_2 {
    public static final Handler h = UiThread.handler;
}
