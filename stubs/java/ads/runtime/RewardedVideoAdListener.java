// Stand-in for the ad SDK's mediation rewarded video listener, in the stub's vocabulary.
package ads.runtime;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class RewardedVideoAdListener extends RewardedVideoAdListenerStub {
    public Object metadataCallback;
    public Object initializationCallback;
    public AdListener adListener;

    public abstract void onInitializationSucceeded(IObjectWrapper adapter);

    public abstract void onAdLoaded(IObjectWrapper adapter);

    public abstract void onRewarded(IObjectWrapper adapter, RewardItemParcel reward);

    public abstract void onAdFailedToLoad(IObjectWrapper adapter, int errorCode);

    /** The ad events that need no arguments. */
    public interface AdListener {
        void onAdOpened();

        void onVideoStarted();

        void onAdClosed();

        void onAdLeftApplication();

        void onVideoCompleted();

        void onVideoPaused();
    }

    // This listener takes the calls in the stub's vocabulary; the lifecycle names are LifecycleForwarder's.
    @Override
    public final void onActivityCreated(IObjectWrapper host, CreationInfo info) {
    }

    @Override
    public final void onActivitySaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onActivityFailed(IObjectWrapper host, int code) {
    }

    @Override
    public final void onActivityResumed(IObjectWrapper host) {
    }

    @Override
    public final void onActivityDestroyed(IObjectWrapper host) {
    }

    @Override
    public final void onActivityReported(IObjectWrapper host) {
    }

    @Override
    public final void onActivityPaused(IObjectWrapper host) {
    }

    @Override
    public final void onActivityStarted(IObjectWrapper host) {
    }

    @Override
    public final void onActivityStopped(IObjectWrapper host) {
    }

    @Override
    public final void onActivityDetached(IObjectWrapper host) {
    }
}
