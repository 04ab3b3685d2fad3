// Stand-in for the ad SDK's async factory.
package ads.runtime;

public interface AsyncFactory {
    ObservableFuture create(Object input) throws WebViewException;
}
