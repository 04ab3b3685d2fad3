// Stand-in for the ad SDK's mediation rewarded video listener, in the stub's vocabulary.
package ads.runtime;

import android.os.Bundle;

import dynamic.WrappedObject;
import host.CountryPlanHost;

public abstract class RewardedVideoAdListener extends RewardedVideoAdListenerStub {
    public Object metadataCallback;
    public Object initializationCallback;
    public AdListener adListener;

    public abstract void onInitializationSucceeded(WrappedObject adapter);

    public abstract void onAdLoaded(WrappedObject adapter);

    public abstract void onRewarded(WrappedObject adapter, RewardItemParcel reward);

    public abstract void onAdFailedToLoad(WrappedObject adapter, int errorCode);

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
    public final void onActivityCreated(CountryPlanHost host, CreationInfo info) {
    }

    @Override
    public final void onActivitySaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onActivityFailed(CountryPlanHost host, int code) {
    }

    @Override
    public final void onActivityResumed(CountryPlanHost host) {
    }

    @Override
    public final void onActivityDestroyed(CountryPlanHost host) {
    }

    @Override
    public final void onActivityReported(CountryPlanHost host) {
    }

    @Override
    public final void onActivityPaused(CountryPlanHost host) {
    }

    @Override
    public final void onActivityStarted(CountryPlanHost host) {
    }

    @Override
    public final void onActivityStopped(CountryPlanHost host) {
    }

    @Override
    public final void onActivityDetached(CountryPlanHost host) {
    }
}
