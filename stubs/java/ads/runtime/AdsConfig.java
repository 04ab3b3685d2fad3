// Stand-in for the ad SDK's config loader: there is no remote config to load.
package ads.runtime;

import android.content.Context;

public final class AdsConfig {
    public static final Flag<Boolean> VOLLEY_USE_ADMOB = new Flag<>("volley_use_admob", Boolean.FALSE);

    public static void init(Context context) {
    }
}
