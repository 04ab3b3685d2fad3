// Stand-in for the ad SDK's rewarded ad lifecycle listener.
package ads.runtime;

public interface LifecycleListener {
    void onCreated(CreationInfo info);

    void onDestroyed();

    void onPaused();

    void onStarted();

    void onStopped();

    void onDetached();
}
