package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The answer to an {@link HttpCall}, on OkHttp's thread. It also serves as an okhttp3.Callback.
 */
public interface HttpCallback extends Callback {
    void onResponse(HttpResponse response) throws IOException;

    void onFailure();

    @Override
    default void onResponse(Call call, Response response) {
        try (Response closing = response) {
            onResponse(new HttpResponse(closing));
        } catch (IOException e) {
            onFailure();
        }
    }

    @Override
    default void onFailure(Call call, IOException e) {
        onFailure();
    }
}
