// Stand-in for the ad SDK's native image binder proxy.
package ads.runtime;

import android.os.IBinder;

public final class NativeImageProxy extends RemoteProxy implements NativeImage {
    public NativeImageProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
    }
}
