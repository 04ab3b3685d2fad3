/*
 * Wraps a width and height pair in an AdSizeValue and offers a few shared presets; equality,
 * hashing and the text form all defer to that wrapped value, so two instances built from the same
 * dimensions compare equal.
 */
package app.ads;

/** An ad size specification. */
@Deprecated
public final class BannerSize {

  public static final BannerSize AUTO = new BannerSize(-1, -2);

  public static final BannerSize BANNER_320X50 = new BannerSize(320, 50);

  public static final BannerSize LARGE_RECTANGLE = new BannerSize(300, 250);

  public static final BannerSize BANNER_468X60 = new BannerSize(468, 60);

  public static final BannerSize LEADERBOARD = new BannerSize(728, 90);

  public static final BannerSize SKYSCRAPER = new BannerSize(160, 600);

  public final AdSizeValue size;

  public BannerSize(int width, int height) {
    this.size = new AdSizeValue(width, height);
  }

  public BannerSize(AdSizeValue value) {
    this.size = value;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof BannerSize))
      return false;
    BannerSize os = (BannerSize)other;
    // Instances of any other class, including a bare AdSizeValue, are never equal to a BannerSize.
    return size.equals(os.size);
  }

  @Override
  public final int hashCode() {
    return size.hashCode();
  }

  @Override
  public final String toString() {
    return size.label;
  }

}
