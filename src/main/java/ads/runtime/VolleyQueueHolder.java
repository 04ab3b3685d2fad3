/*
 * Shares one process-wide RequestQueue among all holders. The first constructor builds and starts
 * it under a static lock, and later constructors reuse it. A flag picks either an AdmobHttpStack
 * cached in admob_volley or a plain HttpStack cached in volley, both under the app cache
 * directory. performRequest builds a Request that delivers its response through a RequestFuture,
 * records it for debugging when enabled, and queues it.
 */
package ads.runtime;

import android.content.Context;

import java.io.File;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@KeepForRuntime
public final class VolleyQueueHolder {
  public static final Object lock = new Object();

  public static RequestQueue queue;

  public VolleyQueueHolder(Context context) {
    // The application context is preferred so that the long-lived static queue holds no
    // shorter-lived context.
    if (context.getApplicationContext() != null) {
      context = context.getApplicationContext();
    }

    synchronized (lock) {
      if (queue == null) {
        // Config is initialized before the flag is read below. This runs inside the lock, so only
        // the constructor that builds the queue does it.
        AdsConfig.init(context);
        RequestQueue created;
        if (Flags.instance().get(AdsConfig.VOLLEY_USE_ADMOB).booleanValue()) {
          AdmobHttpStack stack = new AdmobHttpStack(context, new HurlStackFactory());
          File cacheDir = new File(context.getCacheDir(), "admob_volley");
          created = new RequestQueue(new DiskBasedCache(cacheDir), stack);
          created.start();
        } else {
          HttpStack stack = new HttpStack(new HurlStackFactory());
          File cacheDir = new File(context.getCacheDir(), "volley");
          created = new RequestQueue(new DiskBasedCache(cacheDir), stack);
          created.start();
        }
        queue = created;
      }
    }
  }

  /** Queues a request and returns a future for its response. */
  public final ListenableFuture<String> performRequest(
      int method, String url, Map<String, String> rawHeaders, byte[] payload) {
    RequestFuture<String> delivery = new RequestFuture<>();

    ResponseListener listener = new ResponseListener(url, delivery);

    RequestDebugger debugger = new RequestDebugger(null);

    final Request request = new Request(method, url, delivery, listener, payload,
        rawHeaders, debugger);

    if (RequestDebugger.isEnabled()) {
      try {
        // Reading the headers may throw AuthFailureError. That skips only the debug record, and
        // the request is still queued.
        final Map<String, String> responseHeaders = request.getHeaders();
        if (RequestDebugger.isEnabled()) {
          debugger.record("onNetworkRequest", new NetworkRequestEvent(url, HttpStack.methodName(method),
              responseHeaders, payload));
        }
      } catch (AuthFailureError e) {
        AdLog.debug(e.getMessage());
      }
    }

    queue.add(request);

    return delivery;
  }
}
