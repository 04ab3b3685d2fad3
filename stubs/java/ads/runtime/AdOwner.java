// Stand-in for the ad SDK's video view owning the audio focus: told when focus changes.
package ads.runtime;

public class AdOwner implements AudioFocusCallback {
    public volatile EventListener listener;

    public void notifyChanged() {
    }
}
