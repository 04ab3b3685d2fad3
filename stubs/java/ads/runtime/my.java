// Stand-in for the ad SDK's flag store under an obfuscated name.
package ads.runtime;

public final class my extends FlagRegistry {
    public static final my INSTANCE = new my();

    public static my g() {
        return INSTANCE;
    }

    public <T> T a(Flag<T> flag) {
        return get(flag);
    }
}
