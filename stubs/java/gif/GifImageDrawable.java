// Stands in for com.bumptech.glide.load.resource.gif.GifDrawable as a type.
package gif;

public interface GifImageDrawable {
}
