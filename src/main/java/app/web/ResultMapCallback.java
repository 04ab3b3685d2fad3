/*
 * Receives the map result of HomeFragment's multiple-permission launcher. It reads the fragment's
 * consumer field only when the result arrives and passes the result to it. A result that arrives
 * while that field is null is dropped.
 */
package app.web;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class ResultMapCallback implements ActivityResultCallback {
    public final HomeFragment fragment;

    public ResultMapCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        Map map = (Map) obj;
        MapResultConsumer mapResultConsumer = this.fragment.mapResultCallback;
        if (mapResultConsumer != null) {
            mapResultConsumer.accept(map);
        }
    }
}
