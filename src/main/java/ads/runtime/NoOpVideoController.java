/*
 * Answers every playback, mute, timing and state call by throwing RemoteException, so callers
 * handle it like a failed remote call. The lifecycle callbacks are its only state. The getter and
 * setter synchronize on a private lock, and the field is also volatile.
 */
package ads.runtime;

import android.os.RemoteException;

/**
 * {@link VideoController} that only stores the {@link VideoLifecycleCallbacks}; every other call
 * throws a {@link RemoteException}.
 */
public final class NoOpVideoController extends VideoControllerBase {
  /**
   * Guards callback and is created per instance in the constructor.
   */
  public final Object lock;
  public volatile VideoLifecycleCallbacks callback;

  public NoOpVideoController() {
    lock = new Object();
  }

  @Override
  public final void setMuted(boolean muted) throws RemoteException {
    // The flag is not stored, so isMuted has nothing to report and throws as well.
    throw new RemoteException();
  }

  @Override
  public final boolean isMuted() throws RemoteException {
    throw new RemoteException();
  }

  @Override
  public final float getCurrentTime() throws RemoteException {
    throw new RemoteException();
  }

  @Override
  public final float getDuration() throws RemoteException {
    throw new RemoteException();
  }

  @Override
  public final boolean hasVideoContent() throws RemoteException {
    throw new RemoteException();
  }


  @Override
  public final float getAspectRatio() throws RemoteException {
    throw new RemoteException();
  }

  @Override
  public final VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
    // Returns null until setVideoLifecycleCallbacks has been called.
    synchronized (lock) {
      return callback;
    }
  }

  @Override
  public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callback) {
    synchronized (lock) {
      // The last call wins, and passing null clears the stored callbacks.
      this.callback = callback;
    }
  }

  @Override
  public final void play() throws RemoteException {
    throw new RemoteException();
  }

  @Override
  public final boolean isPlaying() throws RemoteException {
    throw new RemoteException();
  }

  @Override
  public final void pause() throws RemoteException {
    throw new RemoteException();
  }

  @Override
  public final int getPlaybackState() throws RemoteException {
    throw new RemoteException();
  }
}
