package ads.runtime;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class OmidSessionService extends RemoteProxy implements OmidService {
    
    public OmidSessionService(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.omid.IOmid");
    }
    
    @Override
    public final void finishSession(IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        this.send(7, data);
    }
    
    @Override
    public final void startSession(IObjectWrapper iObjectWrapper, IObjectWrapper iObjectWrapper2) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        ParcelHelper.writeInterface(data, iObjectWrapper2);
        this.send(5, data);
    }
    
    @Override public final void registerAdView(IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        this.send(4, data);
    }
    
    @Override public final String getVersion() {
        Parcel reply = this.call(6, this.obtainData());
        String string = reply.readString();
        reply.recycle();
        return string;
    }
    
    @Override public final IObjectWrapper createSession(
            String string, IObjectWrapper iObjectWrapper, String string2) {
        Parcel data = this.obtainData();
        data.writeString(string);
        ParcelHelper.writeInterface(data, iObjectWrapper);
        data.writeString("");
        data.writeString("javascript");
        data.writeString(string2);
        return ObjectWrapperReader.readObjectWrapper(call(3, data));
    }
    
    @Override public final boolean isSessionReady(IObjectWrapper iObjectWrapper) {
        Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        Parcel reply = this.call(2, data);
        boolean ready = reply.readInt() != 0;
        reply.recycle();
        return ready;
    }
}
