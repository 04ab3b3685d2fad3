/*
 * Looks up advertising id info for the context and completes the future with it. IOException,
 * IllegalStateException and the two Play services availability exceptions instead complete the
 * future exceptionally and are logged. Other exceptions are not caught here.
 */
package ads.runtime;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdFetcher implements Runnable {
    public final Context context;
    public final ResultFuture future;

    public AdvertisingIdFetcher(Context context, ResultFuture future) {
        this.context = context;
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            AdIdProvider.AdInfo info = AdIdProvider.getAdInfo(this.context);
            this.future.set(info);
            return;
        }
        catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException exception) {
            // The future is failed before logging, so waiters are released even if logging itself
            // throws.
            this.future.setException(exception);
            AdLog.error("Exception while getting advertising Id info", exception);
            return;
        }
    }
}
