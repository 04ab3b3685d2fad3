// Stand-in for the ad SDK's boolean flag.
package ads.runtime;

public final class BooleanFlag extends Flag<Boolean> {
    public BooleanFlag(String name, Boolean defaultValue) {
        super(name, defaultValue);
    }
}
