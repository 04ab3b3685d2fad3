/*
 * Listener action that calls onVideoEnd on the holder's video listener, and does nothing when no
 * video listener is set.
 */
package ads.runtime;

import android.os.RemoteException;

public final class AdDisplayHandler implements ListenerAction {
    @Override
    public final void apply(AdListenerHolder holder) throws RemoteException {
        VideoEventListener videoListener = holder.videoListener;
        if (videoListener != null) {
            videoListener.onVideoEnd();
        }
    }
}
