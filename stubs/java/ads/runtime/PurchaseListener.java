// Stand-in for the ad SDK's purchase listener.
package ads.runtime;

public interface PurchaseListener {
}
