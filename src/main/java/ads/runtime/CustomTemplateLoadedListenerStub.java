/*
 * Binder stub that handles only transaction code 1. That code reads a binder, turns it into a
 * NativeCustomTemplateAd, passes it to onCustomTemplateAdLoaded, and writes an empty no-exception
 * reply. Every other code returns false.
 */
package ads.runtime;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class CustomTemplateLoadedListenerStub extends BinderStub implements CustomTemplateLoadedListenerApi {
    public CustomTemplateLoadedListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            NativeCustomTemplateAd templateAd;
            IBinder iBinder = data.readStrongBinder();
            if (iBinder == null) {
                templateAd = null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
                // Uses the local object directly when the binder is in this process and implements
                // the ad interface, and otherwise wraps it in a proxy. A null binder delivers a
                // null ad.
                templateAd = iInterface instanceof NativeCustomTemplateAd ? (NativeCustomTemplateAd)iInterface : new NativeCustomTemplateAdProxy(iBinder);
            }
            ((CustomTemplateLoadedListener)this).onCustomTemplateAdLoaded(templateAd);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
