// Stand-in for the network queue: once started, runs requests one at a time on a worker thread.
package ads.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threading.NamedThreadFactory;

public final class RequestQueue {
    public final DiskBasedCache cache;
    public final HttpStack network;
    private ExecutorService worker;

    public RequestQueue(DiskBasedCache cache, HttpStack network) {
        this.cache = cache;
        this.network = network;
    }

    public synchronized void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(new NamedThreadFactory("AdNetwork"));
        }
    }

    public synchronized void add(Request request) {
        worker.execute(() -> request.perform(network));
    }
}
