// Stand-in for the ad SDK's parcelled ad size.
package ads.runtime;

public interface AdSizeParcel {
}
