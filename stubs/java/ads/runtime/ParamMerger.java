// Stand-in for the ad SDK's param merger: combines an old value (maybe null) with a new one.
package ads.runtime;

public interface ParamMerger {
    /** The new value replaces the old one. */
    ParamMerger DEFAULT = (oldValue, newValue) -> newValue;

    String merge(String oldValue, String newValue);
}
