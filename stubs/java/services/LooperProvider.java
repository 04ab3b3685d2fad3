// Stand-in for the ad SDK's looper provider: a background looper thread.
package services;

import android.os.HandlerThread;
import android.os.Looper;

public final class LooperProvider {
    private HandlerThread thread;

    public synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("AdLooper");
            thread.start();
        }
        return thread.getLooper();
    }
}
