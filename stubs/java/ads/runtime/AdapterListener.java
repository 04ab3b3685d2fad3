// Stand-in for the ad SDK's mediation adapter listener.
package ads.runtime;

public interface AdapterListener {
}
