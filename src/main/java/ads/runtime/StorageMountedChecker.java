/*
 * Returns true only when the external storage state is exactly "mounted", so a read-only mount
 * gives false.
 */
package ads.runtime;

import android.os.Environment;

import java.util.concurrent.Callable;

public final class StorageMountedChecker implements Callable {
    @Override
    public final Object call() {
        return "mounted".equals(Environment.getExternalStorageState());
    }
}
