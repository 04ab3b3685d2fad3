// Stand-in for the network queue's response future.
package ads.runtime;

public final class RequestFuture<T> extends ResultFuture<T> {
}
