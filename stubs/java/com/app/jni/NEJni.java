// Stand-in for the native app-protection library's hook: the native code can't be had, so the call does nothing.
package com.app.jni;

import android.content.Context;

public final class NEJni {
    private NEJni() {
    }

    public static void call__process2(Context context) {
    }
}
