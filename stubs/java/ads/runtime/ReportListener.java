// Stand-in for the ad SDK's rewarded ad report listener.
package ads.runtime;

public interface ReportListener {
    void onReported(String name);

    void onFailed(int code);
}
