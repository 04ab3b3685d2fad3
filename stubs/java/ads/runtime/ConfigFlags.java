// Stand-in for the ad SDK's remote cache flags.
package ads.runtime;

public final class ConfigFlags {
    public static final Flag<Integer> REMOTE_CACHE_TIMEOUT_MS = new Flag<>("remote_cache_timeout_ms", 5000);
}
