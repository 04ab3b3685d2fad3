// Stand-in for the ad SDK's custom click listener.
package ads.runtime;

public interface CustomClickListener {
}
