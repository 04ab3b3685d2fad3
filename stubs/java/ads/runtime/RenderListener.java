// Stand-in for the ad SDK's render listener.
package ads.runtime;

public interface RenderListener {
}
