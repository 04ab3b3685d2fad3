// Stand-in for the network queue: once started, runs requests one at a time on a worker thread that ends when idle.
package ads.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
            ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory("AdNetwork"));
            pool.allowCoreThreadTimeOut(true);
            worker = pool;
        }
    }

    public synchronized void add(Request request) {
        worker.execute(() -> request.perform(network));
    }
}
