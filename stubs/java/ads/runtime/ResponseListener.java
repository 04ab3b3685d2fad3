// Stand-in for the network queue's response listener: completes the future with the body.
package ads.runtime;

public final class ResponseListener {
    public final String url;
    public final RequestFuture<String> future;

    public ResponseListener(String url, RequestFuture<String> future) {
        this.url = url;
        this.future = future;
    }

    public void onResponse(String body) {
        future.set(body);
    }
}
