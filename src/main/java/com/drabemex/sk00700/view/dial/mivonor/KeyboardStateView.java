package com.drabemex.sk00700.view.dial.mivonor;

import android.app.Activity;
import android.view.View;

/**
 * An empty full-screen view laid over the country list that holds the listeners for the soft
 * keyboard being shown and hidden. It is not clickable, so touches pass through to the list.
 */
public class KeyboardStateView extends View {
    public interface OnShownKeyboardListener {
    }

    public interface OnHiddenKeyboardListener {
    }

    public OnShownKeyboardListener onShownKeyboard;
    public OnHiddenKeyboardListener onHiddenKeyboard;

    public KeyboardStateView(Activity activity) {
        super(activity);
    }

    public void setOnShownKeyboard(OnShownKeyboardListener listener) {
        onShownKeyboard = listener;
    }

    public void setOnHiddenKeyboard(OnHiddenKeyboardListener listener) {
        onHiddenKeyboard = listener;
    }
}
