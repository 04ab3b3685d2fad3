// Stand-in for Play services' Api: its options, client and client builder.
package api;

import android.content.Context;
import android.os.Looper;

import common.ClientConfig;

public final class ApiSpec {
    public interface Options {
    }

    public interface Client {
    }

    public abstract static class AbstractBuilder {
        public abstract Client createClient(Context context, Looper looper, ClientConfig config, Object options, ApiConnection.Callbacks callbacks, ApiConnection.FailureListener failureListener);
    }
}
