/*
 * Turns incoming Binder transactions for a mediated rewarded video listener into calls on the
 * RewardedVideoAdListener this stub is cast to. asInterface does the reverse, turning a binder
 * into a listener interface. Codes 1 to 12 each read their arguments, act, and write a
 * no-exception reply, and any other code returns false. Several codes read a wrapped object or an
 * int only to consume it before forwarding to adListener, metadataCallback or
 * initializationCallback. A null target is skipped without error.
 */
package ads.runtime;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import reward.MetadataChangeListener;

public abstract class RewardedVideoAdListenerStub extends BinderStub implements RewardedVideoAdListenerApi {
    public RewardedVideoAdListenerStub() {
        super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    /**
     * Returns null for a null binder, and the local object when it lives in this process and
     * implements the API. Otherwise it returns a proxy around the binder.
     */
    public static RewardedVideoAdListenerApi asInterface(IBinder iBinder) {
        IInterface iInterface;
        if (iBinder == null) {
            return null;
        }
        if ((iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener")) instanceof RewardedVideoAdListenerApi) {
            return (RewardedVideoAdListenerApi)iInterface;
        }
        return new RewardedVideoAdListenerProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Cases run from 12 down to 1 with default first, and this order has no effect on which
        // case a code selects.
        switch (code) {
            default: {
                return false;
            }
            case 12: {
                Bundle bundle = ParcelHelper.readTypedObject(data, Bundle.CREATOR);
                RewardedVideoAdListener listener = (RewardedVideoAdListener)this;
                // metadataCallback must be a RewardedVideoAdapter, or the cast throws
                // ClassCastException. A null metadata listener makes the bundle go nowhere.
                if (listener.metadataCallback != null) {
                    MetadataChangeListener metadataListener = ((RewardedVideoAdapter)listener.metadataCallback).metadataListener;
                    if (metadataListener != null) {
                        metadataListener.onMetadataChanged(bundle);
                    }
                }
                reply.writeNoException();
                break;
            }
            case 11: {
                // The wrapper is read only to advance the parcel, and the pause event reaches
                // adListener with no arguments.
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                RewardedVideoAdListener listener = (RewardedVideoAdListener)this;
                if (listener.adListener != null) {
                    listener.adListener.onVideoPaused();
                }
                reply.writeNoException();
                break;
            }
            case 10: {
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                RewardedVideoAdListener listener = (RewardedVideoAdListener)this;
                if (listener.adListener != null) {
                    listener.adListener.onVideoCompleted();
                }
                reply.writeNoException();
                break;
            }
            case 9: {
                // Code 9 passes both the wrapper and the error code to the listener, unlike codes
                // that drop the wrapper.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int errorCode = data.readInt();
                ((RewardedVideoAdListener)this).onAdFailedToLoad(wrapper, errorCode);
                reply.writeNoException();
                break;
            }
            case 8: {
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                RewardedVideoAdListener listener = (RewardedVideoAdListener)this;
                if (listener.adListener != null) {
                    listener.adListener.onAdLeftApplication();
                }
                reply.writeNoException();
                break;
            }
            case 7: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                // The reward item is read after the wrapper, matching the order in which the
                // caller wrote them.
                RewardItemParcel rewardItem = ParcelHelper.readTypedObject(data, RewardItemParcel.CREATOR);
                ((RewardedVideoAdListener)this).onRewarded(wrapper, rewardItem);
                reply.writeNoException();
                break;
            }
            case 6: {
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                RewardedVideoAdListener listener = (RewardedVideoAdListener)this;
                if (listener.adListener != null) {
                    listener.adListener.onAdClosed();
                }
                reply.writeNoException();
                break;
            }
            case 5: {
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                RewardedVideoAdListener listener = (RewardedVideoAdListener)this;
                if (listener.adListener != null) {
                    listener.adListener.onVideoStarted();
                }
                reply.writeNoException();
                break;
            }
            case 4: {
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                RewardedVideoAdListener listener = (RewardedVideoAdListener)this;
                if (listener.adListener != null) {
                    listener.adListener.onAdOpened();
                }
                reply.writeNoException();
                break;
            }
            case 3: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ((RewardedVideoAdListener)this).onAdLoaded(wrapper);
                reply.writeNoException();
                break;
            }
            case 2: {
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                // The int is consumed, and onInitializationFailed receives 0 whatever was sent.
                // initializationCallback must be a RewardedVideoAdapter for the cast to succeed.
                data.readInt();
                RewardedVideoAdListener listener = (RewardedVideoAdListener)this;
                if (listener.initializationCallback != null) {
                    RewardedVideoAdapter adapter = (RewardedVideoAdapter)listener.initializationCallback;
                    String adUnitId = adapter.adUnitId;
                    adapter.onInitializationFailed(0);
                }
                reply.writeNoException();
                break;
            }
            case 1: {
                // Code 1 is the last case, so it leaves the switch without a break and reaches the
                // shared return.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ((RewardedVideoAdListener)this).onInitializationSucceeded(wrapper);
                reply.writeNoException();
            }
        }
        // Every handled code ends here, and only the default case returns false.
        return true;
    }
}
