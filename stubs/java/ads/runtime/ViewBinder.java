// Stand-in for the ad SDK's view binder.
package ads.runtime;

import android.view.View;

public interface ViewBinder {
    void bind(View view, ViewCallback callback, int lifetime);
}
