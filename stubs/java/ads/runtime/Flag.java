// Stand-in for the ad SDK's typed flag: a name and its default value.
package ads.runtime;

public class Flag<T> {
    public final String name;
    public final T defaultValue;

    public Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
