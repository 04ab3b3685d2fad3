// Stand-in for Play services' advertising id client: there is no ad service, so the id is empty.
package ads.runtime;

import android.content.Context;

import java.io.IOException;

public final class AdIdProvider {
    public static AdInfo getAdInfo(Context context) throws IOException, AdIdException {
        return new AdInfo("");
    }

    public static final class AdInfo {
        public final String adId;

        public AdInfo(String adId) {
            this.adId = adId;
        }
    }
}
