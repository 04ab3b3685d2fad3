// Stand-in for the ad SDK's video controller interface.
package ads.runtime;

import android.os.RemoteException;

public abstract class VideoControllerBase {
    public abstract void setMuted(boolean muted) throws RemoteException;

    public abstract boolean isMuted() throws RemoteException;

    public abstract float getCurrentTime() throws RemoteException;

    public abstract float getDuration() throws RemoteException;

    public abstract boolean hasVideoContent() throws RemoteException;

    public abstract float getAspectRatio() throws RemoteException;

    public abstract VideoLifecycleCallbacks getVideoLifecycleCallbacks();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract void play() throws RemoteException;

    public abstract boolean isPlaying() throws RemoteException;

    public abstract void pause() throws RemoteException;

    public abstract int getPlaybackState() throws RemoteException;
}
