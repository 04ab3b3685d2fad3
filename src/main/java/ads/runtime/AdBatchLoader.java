/*
 * Declares a loader that takes ad sources, exposes its results, and can be cancelled.
 */
package ads.runtime;

import java.util.List;

public interface AdBatchLoader {
    public AdLoadResult load(List<AdSource> sources);

    public List<AdLoadResult> getResults();

    public void cancel();
}
