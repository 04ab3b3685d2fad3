// Stand-in for the ad SDK's ad click listener.
package ads.runtime;

public interface AdClickListener {
}
