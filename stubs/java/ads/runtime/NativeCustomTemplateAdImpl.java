// Stand-in for the ad SDK's custom template ad: its assets, over a NativeAdEngine.
package ads.runtime;

import android.os.IInterface;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import collection.IndexedMap;

public class NativeCustomTemplateAdImpl extends NativeCustomTemplateAdStub {
    public final IndexedMap<String, String> textAssets = new IndexedMap<>();
    public final IndexedMap<String, NativeImage> imageAssets = new IndexedMap<>();
    public final String customTemplateId;
    public final Object lock = new Object();
    public NativeAdEngine engine;
    public IInterface icon;
    public Object attachedObject;

    public NativeCustomTemplateAdImpl(String customTemplateId, NativeAdEngine engine) {
        this.customTemplateId = customTemplateId;
        this.engine = engine;
    }

    public void performClick(String assetName) {
        synchronized (lock) {
            if (engine != null) {
                engine.performClick(assetName);
            }
        }
    }

    /** Attaches the wrapped view to the engine; false while there is no engine. */
    public boolean registerView(IObjectWrapper view) {
        synchronized (lock) {
            if (engine == null) {
                return false;
            }
            View unwrapped = (View) ObjectWrapper.unwrap(view);
            engine.attachView(unwrapped);
            attachedObject = unwrapped;
            return true;
        }
    }
}
