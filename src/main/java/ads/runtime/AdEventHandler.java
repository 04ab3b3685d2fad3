/*
 * Forwards an ad event to its listener as an impression, and skips events whose listener is null.
 */
package ads.runtime;

import android.os.RemoteException;

public final class AdEventHandler implements AdEventSink {
  @Override
  public final void handleAdEvent(AdEvent event) throws RemoteException {
    AdSignalListener listener = event.listener;
    if (listener != null) {
      listener.onAdImpression();
    }
  }
}
