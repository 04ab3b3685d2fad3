// Stand-in for the ad SDK's handler registrar.
package ads.runtime;

public interface HandlerRegistrar {
    void registerHandlers(Object holder);
}
