// Stand-in for the ad SDK's holder of a video listener.
package ads.runtime;

public class AdListenerHolder {
    public VideoEventListener videoListener;
}
