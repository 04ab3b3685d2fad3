/*
 * Forwards activity lifecycle callbacks to whichever of four listeners is set, and skips each
 * callback whose listener is null. Creation, start, pause, stop, detach and destroy go to
 * lifecycleListener. Save-state and resume reach an AdSessionHandler through the native and loader
 * listener fields, and report and failure go to logger. The fields are volatile, so other threads
 * can set or clear listeners while callbacks arrive.
 */
package ads.runtime;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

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
    public final void onActivityCreated(IObjectWrapper host, CreationInfo param) {
        if (lifecycleListener != null) {
            lifecycleListener.onCreated(param);
        }
    }
    
    @Override
    public final void onActivitySaveInstanceState(Bundle bundle) {
        if (nativeAdListener != null) {
            // Assumes the native listener is an AdSessionHandler; any other type throws
            // ClassCastException here.
            StateSaver saver = ((AdSessionHandler) nativeAdListener).stateSaver;
            if (saver != null) {
                saver.saveState(bundle);
            }
        }
    }
    
    @Override
    public final void onActivityResumed(IObjectWrapper host) {
        if (adLoaderCallback != null) {
            AdSessionHandler handler = (AdSessionHandler) adLoaderCallback;
            // Resumes the handler with the key from its request details and the data of its stored
            // result.
            handler.resume(handler.requestInfo.details.key, handler.result.data);
        }
    }
    
    @Override
    public final void onActivityDestroyed(IObjectWrapper host) {
        if (lifecycleListener != null) {
            lifecycleListener.onDestroyed();
        }
    }
    
    @Override
    public final void onActivityReported(IObjectWrapper params) {
        if (logger != null) {
            // Only the class name of the unwrapped object is reported, not the object itself.
            logger.onReported(ObjectWrapper.unwrap(params).getClass().getName());
        }
    }
    
    @Override
    public final void onActivityPaused(IObjectWrapper host) {
        if (lifecycleListener != null) {
            lifecycleListener.onPaused();
        }
    }
    
    @Override
    public final void onActivityStarted(IObjectWrapper host) {
        if (lifecycleListener != null) {
            lifecycleListener.onStarted();
        }
    }
    
    @Override
    public final void onActivityStopped(IObjectWrapper host) {
        if (lifecycleListener != null) {
            lifecycleListener.onStopped();
        }
    }
    
    @Override
    public final void onActivityFailed(IObjectWrapper host, int code) {
        if (this.logger != null) {
            ReportListener logger = this.logger;
            ObjectWrapper.unwrap(host).getClass();
            logger.onFailed(code);
        }
    }
    
    @Override
    public final void onActivityDetached(IObjectWrapper host) {
        if (lifecycleListener != null) {
            lifecycleListener.onDetached();
        }
    }
}
