/*
 * Handles binder transactions for a native custom template ad and serves each one from the
 * NativeCustomTemplateAdImpl that this stub is cast to in every case. asInterface goes the other
 * way: callers get the local object when the binder lives in the same process, and a proxy
 * otherwise. Each handled code reads its arguments from request, writes a no-exception status and
 * then the result to reply, and returns true. Unknown codes return false.
 */
package ads.runtime;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Arrays;
import java.util.List;

import collection.IndexedMap;

public abstract class NativeCustomTemplateAdStub extends BinderStub implements NativeCustomTemplateAd {
  public NativeCustomTemplateAdStub() {
    super("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
  }

  public static NativeCustomTemplateAd asInterface(IBinder binder) {
    // A null binder yields null rather than a proxy.
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal" + ".formats" + ".client.INativeCustomTemplateAd");
    if (localInterface instanceof NativeCustomTemplateAd) {
      return (NativeCustomTemplateAd)localInterface;
    }
    return new NativeCustomTemplateAdProxy(binder);
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel request, Parcel reply, int flags) {
    switch (code) {
      case 1: {
        String assetName = request.readString();
        // Code 1 looks up a text asset by name; an unknown name writes a null string.
        final String text = ((NativeCustomTemplateAdImpl) this).textAssets.getOrDefault(assetName, null);
        reply.writeNoException();
        reply.writeString(text);
        return true;
      }
      case 2: {
        String assetName = request.readString();
        // Code 2 returns the image asset for the name, or a null interface when there is none.
        final NativeImage image = ((NativeCustomTemplateAdImpl) this).imageAssets.getOrDefault(assetName, null);
        reply.writeNoException();
        ParcelUtils.writeInterface(reply, image);
        return true;
      }
      case 3: {
        NativeCustomTemplateAdImpl impl = (NativeCustomTemplateAdImpl) this;
        // The array is sized for both maps together, and nameIndex keeps counting across both
        // loops, so 2 image and 3 text assets fill slots 0–1 and then 2–4.
        String[] names = new String[impl.imageAssets.size + impl.textAssets.size];
        int imageIndex = 0;
        int textIndex = 0;
        int nameIndex = 0;
        // image asset names first, then text asset names
        while (true) {
          IndexedMap imageAssets = impl.imageAssets;
          if (imageIndex >= imageAssets.size) {
            break;
          }
          names[nameIndex] = (String) imageAssets.keyAt(imageIndex);
          imageIndex++;
          nameIndex++;
        }
        while (true) {
          IndexedMap textAssets = impl.textAssets;
          if (textIndex >= textAssets.size) {
            break;
          }
          names[nameIndex] = (String) textAssets.keyAt(textIndex);
          textIndex++;
          nameIndex++;
        }
        final List<String> list = Arrays.asList(names);
        reply.writeNoException();
        reply.writeStringList(list);
        return true;
      }
      case 4: {
        final String templateId = ((NativeCustomTemplateAdImpl) this).customTemplateId;
        reply.writeNoException();
        reply.writeString(templateId);
        return true;
      }
      case 5: {
        String assetName = request.readString();
        ((NativeCustomTemplateAdImpl) this).performClick(assetName);
        reply.writeNoException();
        return true;
      }
      case 6: {
        NativeCustomTemplateAdImpl impl = (NativeCustomTemplateAdImpl) this;
        // Code 6 reads engine under the impl's lock. Without an engine it only logs, and it still
        // replies with success.
        synchronized (impl.lock) {
          NativeAdEngine engine = impl.engine;
          if (engine == null) {
            AdLog.log("#002 Attempt to record impression before native ad initialized.");
          } else {
            engine.recordImpression(null, null);
          }
        }
        reply.writeNoException();
        return true;
      }
      case 7: {
        final IInterface icon = ((NativeCustomTemplateAdImpl) this).icon;
        reply.writeNoException();
        ParcelUtils.writeInterface(reply, icon);
        return true;
      }
      case 8: {
        NativeCustomTemplateAdImpl impl = (NativeCustomTemplateAdImpl) this;
        // Code 8 posts the destroy work to the main thread but clears icon and the attached object
        // at once on the binder thread.
        AppUtils.mainHandler.post(new NativeAdDestroyTask(impl));
        impl.icon = null;
        impl.attachedObject = null;
        reply.writeNoException();
        return true;
      }
      case 9: {
        NativeAdEngine engine = ((NativeCustomTemplateAdImpl) this).engine;
        // Code 9 returns the engine's application context wrapped, or null before an engine
        // exists.
        final IObjectWrapper context = engine == null ? null : ObjectWrapper.wrap(engine.getContext().getApplicationContext());
        reply.writeNoException();
        ParcelUtils.writeInterface(reply, context);
        return true;
      }
      case 10: {
        final IObjectWrapper view = IObjectWrapper.Stub.asInterface(request.readStrongBinder());
        final boolean registered = ((NativeCustomTemplateAdImpl) this).registerView(view);
        reply.writeNoException();
        // The boolean crosses the binder as an int, 1 for true and 0 for false.
        reply.writeInt(registered ? 1 : 0);
        return true;
      }
      case 11: {
        NativeAdEngine engine = ((NativeCustomTemplateAdImpl) this).engine;
        // Unlike code 9, the engine is wrapped without a null check.
        final IObjectWrapper wrappedEngine = ObjectWrapper.wrap(engine);
        reply.writeNoException();
        ParcelUtils.writeInterface(reply, wrappedEngine);
        return true;
      }
    }
    // Codes outside 1 to 11 report false, meaning no transaction was handled.
    return false;
  }
}
