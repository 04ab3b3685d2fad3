// Stand-in for the ad SDK's task result listener.
package tasks;

public interface ResultListener {
    void onResult(Object result);
}
