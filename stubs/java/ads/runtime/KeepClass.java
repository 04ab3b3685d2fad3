// Stand-in for the ad SDK's keep-class marker annotation.
package ads.runtime;

public @interface KeepClass {
}
