// Stand-in for the ad SDK's native ad base class.
package nativead;

public class NativeAdStub {
}
