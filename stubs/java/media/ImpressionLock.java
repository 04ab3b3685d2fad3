// Stand-in for the ad SDK's impression lock.
package media;

public final class ImpressionLock {
}
