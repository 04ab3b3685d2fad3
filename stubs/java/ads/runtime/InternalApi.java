// Stand-in for the ad SDK's internal-API marker annotation.
package ads.runtime;

public @interface InternalApi {
}
