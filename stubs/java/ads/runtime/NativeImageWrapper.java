// Stand-in for the ad SDK's wrapper of a native image.
package ads.runtime;

public final class NativeImageWrapper {
    public final NativeImage image;

    public NativeImageWrapper(NativeImage image) {
        this.image = image;
    }
}
