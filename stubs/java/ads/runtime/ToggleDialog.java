// Stand-in for the ad SDK's dialog applied with a flag.
package ads.runtime;

public interface ToggleDialog {
    void apply(boolean value);
}
