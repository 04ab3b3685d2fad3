package ads.runtime;

/**
 * The {@link Runnable} used to deliver the event callback, if a listener is set.
 */
public final class DeliverEventTask implements Runnable {
  public final AdOwner owner;
  public final String name;
  public final String info;

  public DeliverEventTask(AdOwner owner, String name, String info) {
    this.owner = owner;
    this.name = name;
    this.info = info;
  }

  @Override
  public final void run() {
    // Read once into a local, so a concurrent change cannot null it between the check and the
    // call. Any listener set must be a DefaultEventListener.
    EventListener listener = owner.listener;
    if (listener != null) {
      ((DefaultEventListener) listener).deliver(name, info);
    }
  }
}
