// Stand-in for the ad SDK's result of one engine load: the engine once loaded.
package ads.runtime;

public final class LoadResult {
    public volatile EngineHandle engine;
}
