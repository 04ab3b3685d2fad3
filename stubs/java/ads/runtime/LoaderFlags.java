// Stand-in for the ad SDK's flag list.
package ads.runtime;

public final class LoaderFlags {
    public static final BooleanFlag LOAD_THROUGH_LOADER = new BooleanFlag("load_through_loader", Boolean.TRUE);
}
