/*
 * Initializes a mediation adapter on whatever thread runs this task, passing the owner's context
 * wrapped for the binder call, its extras, and the listener and forwarder. If the remote call
 * fails, the failure is logged with the adapter name and owner.finish is called with 0.
 */
package ads.runtime;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class AdapterInitTask implements Runnable {
  public final AdapterInitOwner owner;
  public final MediationAdapter adapter;
  public final AdapterListener listener;
  public final LifecycleForwarder forwarder;

  public AdapterInitTask(
      AdapterInitOwner owner, MediationAdapter adapter, AdapterListener listener,
      LifecycleForwarder forwarder) {
    this.owner = owner;
    this.adapter = adapter;
    this.listener = listener;
    this.forwarder = forwarder;
  }

  @Override
  public final void run() {
    try {
      Context context = owner.context;
      adapter.initialize(ObjectWrapper.wrap(context), listener, null, forwarder, owner.extras);
    } catch (RemoteException e) {
      AdLog.warn("Fail to initialize adapter " + owner.adapterName, e);
      owner.finish(0);
    }
  }
}
