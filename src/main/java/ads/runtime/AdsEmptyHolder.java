/*
 * Final class with no members.
 */
package ads.runtime;

@InternalApi
public final class AdsEmptyHolder {
}
