// Stands in for okhttp3.OkHttpClient (obfuscated ga.w_2): hands on to a real OkHttpClient.
package ga;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class w_2 {
    public final OkHttpClient delegate = new OkHttpClient();
    /** interceptors */
    public final List<Interceptor> o = delegate.interceptors();
    /** network interceptors */
    public final List<Interceptor> p = delegate.networkInterceptors();

    /** newCall(request) */
    public e_2 a(z_2 request) {
        return new y_2(delegate.newCall(request.delegate), request);
    }
}
