package ads.runtime;

import java.util.LinkedList;
import java.util.Objects;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * FIFO queue of ad requests.
 */
@ParametersAreNonnullByDefault
@KeepForRuntime
public final class AdRequestQueue {
  public boolean finished;

  public final LinkedList<AdRequest> queue;

  public AdapterListener listener;

  public final String adUnitId;

  public final int capacity;

  public AdRequestQueue(AdapterListener listener, String id, int capacity) {
    // Both must be non-null, and construction fails at once otherwise.
    Objects.requireNonNull(listener, "null reference");
    Objects.requireNonNull(id, "null reference");
    queue = new LinkedList<AdRequest>();
    this.listener = listener;
    this.adUnitId = id;
    this.capacity = capacity;
  }

  public final int size() {
    return queue.size();
  }

  /**
   * Dequeues an {@link AdRequest}. If <code>listener</code> is non-null, the supplied listener will
   * replace the internal listener before providing the {@link AdRequest} object.
   */
  public final AdRequest dequeue(AdapterListener listener) {
    // A null argument keeps the current listener, so dequeueing need not replace it.
    if (listener != null) {
      this.listener = listener;
    }
    // LinkedList.remove throws NoSuchElementException on an empty queue, so check size() first.
    return queue.remove();
  }
}
