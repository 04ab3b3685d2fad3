/*
 * Final class with no members.
 */
package ads.runtime;

public final class AdsConstants {
}
