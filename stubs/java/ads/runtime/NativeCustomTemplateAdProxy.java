// Stand-in for the ad SDK's custom template ad binder proxy.
package ads.runtime;

import android.os.IBinder;

public final class NativeCustomTemplateAdProxy extends RemoteProxy implements NativeCustomTemplateAd {
    public NativeCustomTemplateAdProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }
}
