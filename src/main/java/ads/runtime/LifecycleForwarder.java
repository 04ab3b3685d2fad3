package ads.runtime;

import android.os.Bundle;

import host.CountryPlanHost;
import host.HostUnwrapper;
import state.StateSaver;

@KeepClass
public final class LifecycleForwarder extends RewardedVideoAdListenerStub {
    
    public volatile LifecycleListener lifecycleListener;
    public volatile NativeListener nativeAdListener;
    public volatile LoaderCallback adLoaderCallback;
    public volatile ReportListener logger;
    
    public LifecycleForwarder(LifecycleListener listener) {
        lifecycleListener = listener;
    }
    
    @Override
    public final void onActivityCreated(CountryPlanHost host, CreationInfo param) {
        if (lifecycleListener != null) {
            lifecycleListener.onCreated(param);
        }
    }
    
    @Override
    public final void onActivitySaveInstanceState(Bundle bundle) {
        if (nativeAdListener != null) {
            StateSaver saver = ((AdSessionHandler) nativeAdListener).stateSaver;
            if (saver != null) {
                saver.saveState(bundle);
            }
        }
    }
    
    @Override
    public final void onActivityResumed(CountryPlanHost host) {
        if (adLoaderCallback != null) {
            AdSessionHandler handler = (AdSessionHandler) adLoaderCallback;
            handler.resume(handler.requestInfo.details.key, handler.result.data);
        }
    }
    
    @Override
    public final void onActivityDestroyed(CountryPlanHost host) {
        if (lifecycleListener != null) {
            lifecycleListener.onDestroyed();
        }
    }
    
    @Override
    public final void onActivityReported(CountryPlanHost params) {
        if (logger != null) {
            logger.onReported(HostUnwrapper.unwrap(params).getClass().getName());
        }
    }
    
    @Override
    public final void onActivityPaused(CountryPlanHost host) {
        if (lifecycleListener != null) {
            lifecycleListener.onPaused();
        }
    }
    
    @Override
    public final void onActivityStarted(CountryPlanHost host) {
        if (lifecycleListener != null) {
            lifecycleListener.onStarted();
        }
    }
    
    @Override
    public final void onActivityStopped(CountryPlanHost host) {
        if (lifecycleListener != null) {
            lifecycleListener.onStopped();
        }
    }
    
    @Override
    public final void onActivityFailed(CountryPlanHost host, int i) {
        if (this.logger != null) {
            ReportListener logger = this.logger;
            HostUnwrapper.unwrap(host).getClass();
            logger.onFailed(i);
        }
    }
    
    @Override
    public final void onActivityDetached(CountryPlanHost host) {
        if (lifecycleListener != null) {
            lifecycleListener.onDetached();
        }
    }
}
