// Stand-in for the ad SDK's ad event: the listener it goes to.
package ads.runtime;

public class AdEvent {
    public AdSignalListener listener;
}
