// Stand-in for the ad SDK's listenable future under a second name.
package ads.runtime;

public interface FutureValue<V> extends AdFuture<V> {
}
