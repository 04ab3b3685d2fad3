// Stand-in for the ad SDK's rate and time flags.
package ads.runtime;

public final class FlagDefinitions {
    public static final Flag<Float> REFRESH_RATE = new Flag<>("refresh_rate", 1.0f);
    public static final Flag<Long> TIMEOUT_MILLIS = new Flag<>("timeout_millis", 60000L);
    public static final Flag<Float> FADE_RATE = new Flag<>("fade_rate", 1.0f);
    public static final Flag<Long> EXPIRY_MILLIS = new Flag<>("expiry_millis", 3600000L);
}
