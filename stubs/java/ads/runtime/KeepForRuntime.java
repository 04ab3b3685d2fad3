// Stand-in for the ad SDK's keep-for-runtime marker annotation.
package ads.runtime;

public @interface KeepForRuntime {
}
