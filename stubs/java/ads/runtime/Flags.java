// Stand-in for the ad SDK's flag store under a second name: hands on to FlagRegistry.
package ads.runtime;

public final class Flags {
    public static FlagRegistry instance() {
        return FlagRegistry.INSTANCE;
    }
}
