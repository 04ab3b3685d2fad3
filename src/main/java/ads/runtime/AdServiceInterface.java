/*
 * Declares no methods of its own and only marks a type as an IInterface.
 */
package ads.runtime;

import android.os.IInterface;

public interface AdServiceInterface extends IInterface {

}
