/*
 * Decodes incoming Binder transactions for a native ad view delegate and forwards them to the
 * NativeAdViewDelegate this stub is cast to. Each code from 1 to 6 reads its arguments from the
 * parcel in write order, acts on the delegate, and writes a no-exception reply. Any other code
 * returns false.
 */
package ads.runtime;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class NativeAdViewDelegateStub extends BinderStub implements NativeAdViewDelegateApi {
    public NativeAdViewDelegateStub() {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            // Code 1 reads the asset name first and then the wrapped view, and both go to
            // setAssetView.
            case 1: {
                ((NativeAdViewDelegate)this).setAssetView(data.readString(), IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case 2: {
                String assetName = data.readString();
                IObjectWrapper assetView = ((NativeAdViewDelegate)this).getAssetView(assetName);
                reply.writeNoException();
                // The reply is the no-exception header followed by the wrapped asset view returned
                // for that name.
                ParcelHelper.writeInterface(reply, assetView);
                break;
            }
            case 3: {
                ((NativeAdViewDelegate)this).setNativeAd(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            }
            case 4: {
                NativeAdViewDelegate delegate = (NativeAdViewDelegate)this;
                // Code 4 clears all view and ad state under the delegate's lock. The container's
                // children are removed before the container reference is dropped.
                synchronized (delegate.lock) {
                    ViewGroup adView = delegate.adView;
                    if (adView != null) {
                        adView.removeAllViews();
                    }
                    delegate.adView = null;
                    delegate.assetViews = null;
                    delegate.clickableViews = null;
                    delegate.nativeAd = null;
                    delegate.touchPoint = null;
                    delegate.clickListener = null;
                    delegate.trackingView = null;
                    delegate.clickTracker = null;
                }
                reply.writeNoException();
                break;
            }
            case 5: {
                // Code 5 reads a wrapper and an int only to consume them, because handleViewAction
                // takes neither.
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                data.readInt();
                ((NativeAdViewDelegate)this).handleViewAction();
                reply.writeNoException();
                break;
            }
            case 6: {
                IObjectWrapper wrappedView = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ((NativeAdViewDelegate)this).nativeAd.attachView((View)ObjectWrapper.unwrap(wrappedView));
                reply.writeNoException();
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }
}
