/*
 * Client proxy for a remote binder with the given interface descriptor. Each method writes its
 * arguments into a parcel in a fixed order and sends it with a transaction code. Methods with no
 * result use send, while getVersion, createSession and isSessionReady use call and read the reply.
 */
package ads.runtime;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class OmidSessionService extends RemoteProxy implements OmidService {
    
    public OmidSessionService(IBinder remote) {
        super(remote, "com.google.android.gms.ads.omid.IOmid");
    }
    
    @Override
    public final void finishSession(IObjectWrapper view) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, view);
        this.send(7, data);
    }
    
    @Override
    public final void startSession(IObjectWrapper session, IObjectWrapper view) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, session);
        ParcelHelper.writeInterface(data, view);
        this.send(5, data);
    }
    
    @Override public final void registerAdView(IObjectWrapper view) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, view);
        this.send(4, data);
    }
    
    @Override public final String getVersion() {
        // The reply parcel is recycled after the string is read, so it must not be touched
        // afterwards.
        Parcel reply = this.call(6, this.obtainData());
        String version = reply.readString();
        reply.recycle();
        return version;
    }
    
    @Override public final IObjectWrapper createSession(
            String version, IObjectWrapper webView, String customReferenceData) {
        Parcel data = this.obtainData();
        data.writeString(version);
        ParcelHelper.writeInterface(data, webView);
        // Two fixed strings, an empty one and "javascript", sit between the web view and the
        // reference data; parcels are read by position, so this order must be kept.
        data.writeString("");
        data.writeString("javascript");
        data.writeString(customReferenceData);
        return ObjectWrapperReader.readObjectWrapper(call(3, data));
    }
    
    @Override public final boolean isSessionReady(IObjectWrapper context) {
        Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, context);
        Parcel reply = this.call(2, data);
        // The reply encodes the boolean as an int, so any non-zero value means ready.
        boolean ready = reply.readInt() != 0;
        reply.recycle();
        return ready;
    }
}
