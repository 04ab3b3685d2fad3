package ads.runtime;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import host.CountryPlanHost;
import remote.HostReader;

public final class OmidSessionService extends RemoteProxy implements OmidService {
    
    public OmidSessionService(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.omid.IOmid");
    }
    
    @Override
    public final void finishSession(CountryPlanHost iObjectWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        this.send(7, data);
    }
    
    @Override
    public final void startSession(CountryPlanHost iObjectWrapper, CountryPlanHost iObjectWrapper2) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        ParcelHelper.writeInterface(data, iObjectWrapper2);
        this.send(5, data);
    }
    
    @Override public final void registerAdView(CountryPlanHost iObjectWrapper) throws RemoteException {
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
    
    @Override public final CountryPlanHost createSession(
            String string, CountryPlanHost iObjectWrapper, String string2) {
        Parcel data = this.obtainData();
        data.writeString(string);
        ParcelHelper.writeInterface(data, iObjectWrapper);
        data.writeString("");
        data.writeString("javascript");
        data.writeString(string2);
        return HostReader.readHost(call(3, data));
    }
    
    @Override public final boolean isSessionReady(CountryPlanHost iObjectWrapper) {
        Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, iObjectWrapper);
        Parcel reply = this.call(2, data);
        boolean ready = reply.readInt() != 0;
        reply.recycle();
        return ready;
    }
}
