// Stand-in for the ad SDK's task listener entry: a listener that may be cleared.
package tasks;

public class ResultListenerEntry {
    public final Object lock = new Object();
    public ResultListener listener;

    public ResultListenerEntry(ResultListener listener) {
        this.listener = listener;
    }
}
