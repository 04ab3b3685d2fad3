// Stand-in for the ad SDK's native ad listener type.
package ads.runtime;

public interface NativeListener {
}
