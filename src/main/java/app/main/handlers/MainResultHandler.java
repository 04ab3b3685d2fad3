package app.main.handlers;

import androidx.activity.result.ActivityResultCallback;

import com.drabemex.sk00700.view.main.MainActivity;

/**
 * Only suits a launcher whose result type is Boolean, because the result is cast to Boolean.
 */
public final class MainResultHandler implements ActivityResultCallback {
    public final MainActivity activity;

    public MainResultHandler(MainActivity main) {
        this.activity = main;
    }

    @Override
    public void onActivityResult(Object r) {
        MainActivity m = activity;
        Boolean granted = (Boolean) r;
        // With no call handler set, the result is dropped.
        if (m.mainCallHandler != null) {
            m.mainCallHandler.accept(granted);
        }
    }
}
