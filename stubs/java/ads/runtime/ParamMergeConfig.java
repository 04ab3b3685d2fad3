// Stand-in for the ad SDK's param merge config: a merger per key, DEFAULT for the others.
package ads.runtime;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ParamMergeConfig {
    public final Map<String, ParamMerger> mergers = new HashMap<>();

    /** The parent's params, with own values merged into them key by key. */
    public Map<String, String> merge(Map<String, String> own, Map<String, String> parent) {
        Map<String, String> merged = new LinkedHashMap<>(parent);
        for (Map.Entry<String, String> entry : own.entrySet()) {
            ParamMerger merger = mergers.get(entry.getKey());
            merged.put(entry.getKey(), (merger == null ? ParamMerger.DEFAULT : merger).merge(merged.get(entry.getKey()), entry.getValue()));
        }
        return merged;
    }
}
