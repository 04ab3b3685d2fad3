package http;

import okhttp3.Call;

/**
 * The call {@link HttpClient} hands out: sent in the background.
 */
public final class AsyncHttpCall extends HttpCall {
    AsyncHttpCall(Call call) {
        super(call);
    }
}
