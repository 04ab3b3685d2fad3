// Stands in for Firebase's heartbeat storage: the UTC days each user agent was used, in SharedPreferences.
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class HeartBeatStore {
    public final SharedPreferences preferences;
    public final String userAgent;

    public HeartBeatStore(Context context, String userAgent) {
        this.preferences = context.getSharedPreferences("app-heartbeat", Context.MODE_PRIVATE);
        this.userAgent = userAgent;
    }

    /** True when the UTC day of millis is not the stored last-used-date. */
    public boolean shouldStore(long millis) {
        return !formatDate(millis).equals(preferences.getString("last-used-date", null));
    }

    public String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Records date under this store's user agent. */
    public void addUsedDate(String date) {
        addDate(userAgent, date);
    }

    /** Records the UTC day of millis under userAgent. */
    public void recordHeartBeat(long millis, String userAgent) {
        addDate(userAgent, formatDate(millis));
    }

    private void addDate(String agent, String date) {
        Set<String> dates = new HashSet<>(preferences.getStringSet(agent, Collections.<String>emptySet()));
        if (dates.add(date)) {
            preferences.edit().putStringSet(agent, dates).commit();
        }
    }

    /** One result per user agent, its dates in order. */
    public List<HeartBeatResult> getHeartBeatResults() {
        ArrayList<HeartBeatResult> results = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                List<String> dates = new ArrayList<>((Set<String>) entry.getValue());
                Collections.sort(dates);
                results.add(new HeartBeatResultImpl(entry.getKey(), dates));
            }
        }
        return results;
    }

    /** Drops every user agent's dates; the last-used-date stays. */
    public void deleteOldEntries() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }
}
