/*
 * Value holder for one user agent and its dates. equals and hashCode compare content, so it equals
 * any HeartBeatResult with an equal agent and equal dates, whatever that object's class.
 */
package app.heartbeat;

import java.util.List;
import java.util.Objects;

public final class HeartBeatResultImpl extends HeartBeatResult {
    public final String userAgent;
    public final List<String> usedDates;

    public HeartBeatResultImpl(String userAgent, List<String> usedDates) {
        // userAgent must not be null; usedDates is stored as given, with no check.
        Objects.requireNonNull(userAgent, "Null userAgent");
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult other = (HeartBeatResult) obj;
            if (this.userAgent.equals(other.getUserAgent()) && this.usedDates.equals(other.getUsedDates())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the two hash codes with the prime 1000003. Int overflow wraps silently, which does
        // no harm for hashing, and objects that are equal by equals get equal values.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    public final String toString() {
        StringBuilder start = new StringBuilder("HeartBeatResult{userAgent=");
        start.append(this.userAgent);
        start.append(", usedDates=");
        start.append(this.usedDates);
        start.append("}");
        return start.toString();
    }
}
