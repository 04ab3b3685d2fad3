// Stand-in for the ad SDK's ad size: width and height, labelled "WxH".
package app.ads;

public final class AdSizeValue {
    public final int width;
    public final int height;
    public final String label;

    public AdSizeValue(int width, int height) {
        this.width = width;
        this.height = height;
        this.label = width + "x" + height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSizeValue && ((AdSizeValue) other).width == width && ((AdSizeValue) other).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
