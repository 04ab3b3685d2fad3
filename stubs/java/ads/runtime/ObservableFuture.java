// Stand-in for the ad SDK's listenable future under a fourth name.
package ads.runtime;

public interface ObservableFuture<V> extends ListenableFuture<V> {
}
