// Stand-in for Play services' advertising id client: there is no ad service, so the id is empty.
package ads.runtime;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdIdProvider {
    public static AdInfo getAdInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        return new AdInfo("");
    }

    public static final class AdInfo {
        public final String adId;

        public AdInfo(String adId) {
            this.adId = adId;
        }
    }
}
