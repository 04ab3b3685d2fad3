// Stand-in for the ad SDK's page-load listener: completes a ValueFuture with its value.
package ads.runtime;

public final class LoadCompleter {
    public final ValueFuture future;

    public LoadCompleter(ValueFuture future) {
        this.future = future;
    }

    @SuppressWarnings("unchecked")
    public void onLoaded() {
        future.set(future.value);
    }
}
