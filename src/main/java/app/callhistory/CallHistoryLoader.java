/*
 * Background loader that syncs the call log into the store, reads every stored call, and returns
 * that list after saving it in the shared SK00700.callHistories cache.
 */
package app.callhistory;

import android.content.Context;

import app.calls.CallHistoryStore;
import androidx.loader.content.AsyncTaskLoader;

import com.drabemex.sk00700.SK00700;

import java.util.Objects;

public final class CallHistoryLoader extends AsyncTaskLoader {

    public interface LoadCallback {
    }

    public LoadCallback callback;

    public CallHistoryLoader(Context context) {
        super(context);
    }

    @Override
    public final void onStopLoading() {
        // Stopping cancels any load that is still running.
        cancelLoad();
    }

    @Override
    public final void onStartLoading() {
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            Objects.requireNonNull(loadCallback);
        }
        // Every start forces a fresh load, and no earlier result is returned in its place.
        onForceLoad();
    }

    @Override
    public final Object loadInBackground() {
        // The sync runs before getCalls, so the read includes whatever the sync stored.
        CallHistoryStore.getInstance(getContext()).callLogManager.syncCallLog();
        return SK00700.callHistories = CallHistoryStore.getInstance(getContext()).getCalls();
    }

    @Override
    public final void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    public final Object onLoadInBackground() {
        return loadInBackground();
    }
}
