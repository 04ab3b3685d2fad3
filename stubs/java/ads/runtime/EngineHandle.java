// Stand-in for the ad SDK's loaded JavaScript engine.
package ads.runtime;

public final class EngineHandle {
}
