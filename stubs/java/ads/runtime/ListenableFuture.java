// Stand-in for the ad SDK's listenable future under a third name.
package ads.runtime;

public interface ListenableFuture<V> extends FutureValue<V> {
}
