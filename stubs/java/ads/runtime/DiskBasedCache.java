// Stand-in for the network queue's disk cache: only its folder; responses are not cached.
package ads.runtime;

import java.io.File;

public final class DiskBasedCache {
    public final File directory;

    public DiskBasedCache(File directory) {
        this.directory = directory;
    }
}
