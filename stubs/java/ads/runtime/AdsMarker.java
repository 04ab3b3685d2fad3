// Stand-in for the ad SDK's marker annotation.
package ads.runtime;

public @interface AdsMarker {
}
