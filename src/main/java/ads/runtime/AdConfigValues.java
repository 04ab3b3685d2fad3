/*
 * Four timing and rate settings, each read once from the flag store when the class initializes;
 * later changes in the store are not picked up here.
 */
package ads.runtime;

@KeepClass
public final class AdConfigValues {
    public static final float refreshRate = FlagRegistry.store().get(FlagDefinitions.REFRESH_RATE).floatValue();
    public static final long timeoutMillis = FlagRegistry.store().get(FlagDefinitions.TIMEOUT_MILLIS).longValue();
    public static final float fadeRate = FlagRegistry.store().get(FlagDefinitions.FADE_RATE).floatValue();
    public static final long expiryMillis = FlagRegistry.store().get(FlagDefinitions.EXPIRY_MILLIS).longValue();
}
