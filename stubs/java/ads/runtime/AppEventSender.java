// Stand-in for the ad SDK's app event sender.
package ads.runtime;

public interface AppEventSender {
}
