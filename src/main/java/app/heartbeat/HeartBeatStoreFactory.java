/*
 * Provider that returns a new HeartBeatStore for the stored Context and key on every get call;
 * nothing is cached, so no two calls share an instance.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

public final class HeartBeatStoreFactory implements Provider {
    public final Context context;
    public final String userAgent;

    public HeartBeatStoreFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public final Object get() {
        return new HeartBeatStore(this.context, this.userAgent);
    }
}
