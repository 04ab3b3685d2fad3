// Stand-in for the ad SDK's state saver.
package state;

import android.os.Bundle;

public interface StateSaver {
    void saveState(Bundle state);
}
