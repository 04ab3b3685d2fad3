// Stand-in for the ad SDK's future that completes with a value it holds, once told it is ready.
package ads.runtime;

public final class ValueFuture<V> extends ResultFuture<V> {
    public final V value;

    public ValueFuture(V value) {
        this.value = value;
    }
}
