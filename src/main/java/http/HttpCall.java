package http;

import okhttp3.Call;

/**
 * One request, ready to be sent.
 */
public class HttpCall {
    final Call call;

    HttpCall(Call call) {
        this.call = call;
    }

    /** Sends the request; the answer goes to the callback on OkHttp's thread. */
    public void enqueue(HttpCallback callback) {
        call.enqueue(callback);
    }
}
