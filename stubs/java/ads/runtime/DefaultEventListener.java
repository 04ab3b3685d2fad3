// Stand-in for the ad SDK's video event listener that takes named events.
package ads.runtime;

public interface DefaultEventListener extends EventListener {
    void deliver(String name, String info);
}
