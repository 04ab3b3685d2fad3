/*
 * Carries an event name and a message and delivers them to the holder's remote service; it does
 * nothing when no remote is attached.
 */
package ads.runtime;

import android.os.RemoteException;

public final class ServiceRequest implements ServiceAction {
    public final String name;
    public final String message;
    
    public ServiceRequest(String name, String message) {
        this.name = name;
        this.message = message;
    }
    
    @Override
    public final void send(ServiceHolder service) throws RemoteException {
        RemoteService serviceInterface = service.remote;
        if (serviceInterface != null) {
            serviceInterface.onEvent(name, message);
        }
    }
}
