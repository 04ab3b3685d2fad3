// Stand-in for the ad SDK's timing event: a time, a label and the event it is measured from.
package ads.runtime;

public final class TimingEvent {
    public final long time;
    public final String label;
    public final TimingEvent parent;

    public TimingEvent(long time, String label, TimingEvent parent) {
        this.time = time;
        this.label = label;
        this.parent = parent;
    }
}
