// Stand-in for the ad SDK's engine load failure listener; the stand-in load does not fail.
package ads.runtime;

public final class LoadFailureListener {
    public final AdLoaderCache cache;
    public final LoadHandle handle;

    public LoadFailureListener(AdLoaderCache cache, LoadHandle handle) {
        this.cache = cache;
        this.handle = handle;
    }
}
