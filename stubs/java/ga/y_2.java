// Stands in for okhttp3's RealCall (obfuscated ga.y_2): enqueues the real okhttp3.Call.
package ga;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class y_2 implements e_2 {
    public final Call delegate;
    public final z_2 request;

    public y_2(Call delegate, z_2 request) {
        this.delegate = delegate;
        this.request = request;
    }

    /** enqueue(callback) */
    public void a(f_2 callback) {
        delegate.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.b();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.a(new b0_2(response, request, new d0_2(response.body())));
            }
        });
    }
}
