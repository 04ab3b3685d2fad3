// Stand-in for the ad SDK's executors: a direct one and a background pool.
package ads.runtime;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import threading.NamedThreadFactory;

public final class AdExecutors {
    public static final Executor DEFAULT = Runnable::run;
    public static final Executor BACKGROUND = Executors.newCachedThreadPool(new NamedThreadFactory("AdWorker"));
}
