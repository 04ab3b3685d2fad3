// Stand-in for the ad SDK's service registry.
package services;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import ads.runtime.AdUtilities;

public final class AdServices {
    private static final Clock CLOCK = DefaultClock.getInstance();
    private static final SdkState SDK_STATE = new SdkState();
    private static final LooperProvider LOOPER_PROVIDER = new LooperProvider();
    private static final AdUtilities AD_UTILITIES = new AdUtilities();

    public static Clock getClock() {
        return CLOCK;
    }

    public static SdkState getSdkState() {
        return SDK_STATE;
    }

    public static LooperProvider getLooperProvider() {
        return LOOPER_PROVIDER;
    }

    public static AdUtilities getAdUtilities() {
        return AD_UTILITIES;
    }
}
