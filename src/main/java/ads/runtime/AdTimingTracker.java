/*
 * Collects timing events and string parameters for one ad action under a single lock, but only
 * while enabled. A caller first gets a start event from createEvent or createNowEvent. It then
 * records labelled events against that start with addEvents. serializeEvents turns each recorded
 * event into a "label.duration" pair and empties the list. Parameters start with action and
 * ad_format, and later values for a key are combined by that key's configured merger. getAllParams
 * merges them with a parent tracker's parameters when both a merge config and a parent exist.
 */
package ads.runtime;

import android.os.SystemClock;
import android.text.TextUtils;

import services.AdServices;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@InternalApi
public final class AdTimingTracker {
    /**
     * Optional, and read only by getAllParams to fold in the parent's parameters.
     */
    public AdTimingTracker parentTracker;
    public final LinkedList<TimingEvent> events = new LinkedList<TimingEvent>();
    public final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    public final Object lock = new Object();
    public boolean enabled = false;
    /**
     * When non-empty, appended verbatim after the last serialized pair in place of dropping the
     * trailing comma.
     */
    public String endTag;

    public AdTimingTracker(boolean isEnabled, String action, String adFormat) {
        this.enabled = isEnabled;
        this.params.put("action", action);
        this.params.put("ad_format", adFormat);
    }

    /**
     * Does not check enabled, so callers that may hold a disabled tracker go through
     * addEventsIfEnabled. All labels share the same time and parent.
     */
    public final void addEvents(TimingEvent parent, long time, String ... labels) {
        synchronized (this.lock) {
            for (String label : labels) {
                this.events.add(new TimingEvent(time, label, parent));
            }
            return;
        }
    }

    /**
     * Returns false and records nothing when the tracker is disabled or parent is null. A null
     * parent is what createEvent returns on a disabled tracker.
     */
    public final boolean addEventsIfEnabled(TimingEvent parent, String ... labels) {
        if (this.enabled && parent != null) {
            AdServices.getClock().getClass();
            this.addEvents(parent, SystemClock.elapsedRealtime(), labels);
            return true;
        }
        return false;
    }

    public final TimingEvent createEvent(long time) {
        if (!this.enabled) {
            return null;
        }
        // A start event has no label and no parent, so serializeEvents skips it and prints only
        // the events that point to it.
        return new TimingEvent(time, null, null);
    }

    public final void addParam(String key, String value) {
        // Null or empty values are ignored. When no merge config is available, the value is
        // dropped as well.
        if (this.enabled && !TextUtils.isEmpty(value)) {
            ParamMergeConfig config = AdServices.getSdkState().getParamMergeConfig();
            if (config == null) {
                return;
            }
            synchronized (this.lock) {
                ParamMerger configured;
                // Keys without a configured merger use ParamMerger.DEFAULT. The merger receives
                // the old value, which is null for a new key, and then the new one.
                ParamMerger merger = (configured = config.mergers.get(key)) == null ? ParamMerger.DEFAULT : configured;
                this.params.put(key, merger.merge(this.params.get(key), value));
                return;
            }
        }
    }

    public final TimingEvent createNowEvent() {
        AdServices.getClock().getClass();
        return this.createEvent(SystemClock.elapsedRealtime());
    }

    public final String serializeEvents() {
        StringBuilder stringBuilder = new StringBuilder();
        synchronized (this.lock) {
            Iterator<TimingEvent> iterator = this.events.iterator();
            while (iterator.hasNext()) {
                TimingEvent event = iterator.next();
                long time = event.time;
                String label = event.label;
                TimingEvent parent = event.parent;
                // Skips start events (no parent) and events with a non-positive time. Duration is
                // measured from the parent, so a parent at 1000 and an event at 1250 append
                // "label.250,".
                if (parent == null || time <= 0L) continue;
                long duration = time - parent.time;
                stringBuilder.append(label).append('.').append(duration).append(',');
            }
            // Every event is removed, printed or skipped, so each one is serialized at most once.
            this.events.clear();
            if (!TextUtils.isEmpty(this.endTag)) {
                stringBuilder.append(this.endTag);
            } else if (stringBuilder.length() > 0) {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        }
    }

    public final Map<String, String> getAllParams() {
        synchronized (this.lock) {
            ParamMergeConfig config = AdServices.getSdkState().getParamMergeConfig();
            if (config == null) {
                // Returns the live params map itself, so callers see later changes made to it.
                return this.params;
            }
            if (this.parentTracker == null) {
                return this.params;
            }
            // Recurses up the parent chain, and each level takes its own lock while this one is
            // held.
            Map<String, String> parentParams = this.parentTracker.getAllParams();
            return config.merge(this.params, parentParams);
        }
    }
}
