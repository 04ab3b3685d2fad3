// Stands in for com.bumptech.glide.load.Options.
package load;

public final class LoadOptions {
}
