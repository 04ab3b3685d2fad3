// Stand-in for the ad SDK's flag store: there is no remote config, so each flag reads its default.
package ads.runtime;

public class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public static FlagRegistry store() {
        return INSTANCE;
    }

    public static FlagRegistry getInstance() {
        return INSTANCE;
    }

    public static FlagRegistry get() {
        return INSTANCE;
    }

    public <T> T get(Flag<T> flag) {
        return flag.defaultValue;
    }

    public <T> T getValue(Flag<T> flag) {
        return flag.defaultValue;
    }
}
