// Stand-in for the network queue's string request: its body goes to the listener, a failure to the future.
package ads.runtime;

import java.io.IOException;
import java.util.Map;

public class Request extends NetworkRequest<String> {
    public final RequestFuture<String> future;
    public final ResponseListener listener;
    public final RequestDebugger debugger;

    public Request(int method, String url, RequestFuture<String> future, ResponseListener listener, byte[] body, Map<String, String> headers, RequestDebugger debugger) {
        super(method, url, headers, body);
        this.future = future;
        this.listener = listener;
        this.debugger = debugger;
    }

    public void perform(HttpStack stack) {
        try {
            listener.onResponse(stack.perform(this));
        } catch (IOException | AuthFailureError | RuntimeException e) {
            future.setException(e);
        }
    }
}
