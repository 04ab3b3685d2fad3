// Stand-in for the ad SDK's mediation adapter creator.
package ads.runtime;

public interface AdapterCreator {
}
