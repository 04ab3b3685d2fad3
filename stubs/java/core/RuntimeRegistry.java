// Stand-in for the ad SDK's runtime registry; there is nothing to set up.
package core;

public final class RuntimeRegistry {
    public static void ensureInitialized() {
    }
}
