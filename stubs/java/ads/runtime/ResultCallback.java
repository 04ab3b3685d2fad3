// Stand-in for the ad SDK's result callback.
package ads.runtime;

public interface ResultCallback<T> {
}
