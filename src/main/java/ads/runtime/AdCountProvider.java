/*
 * Binder interface whose single method returns an int count.
 */
package ads.runtime;

import android.os.IInterface;

public interface AdCountProvider extends IInterface {

    int getAdCount();
}
