package core;

import android.content.Context;

/**
 * Holds the context of the first intro screen of the process.
 */
public final class ContextHolder {
    public static ContextHolder instance;

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
