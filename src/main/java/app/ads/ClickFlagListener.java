/*
 * Click listener that only sets the shared interaction state's touched flag.
 */
package app.ads;

import android.view.View;

import ads.runtime.AdView;

/** Marks the interaction state as touched on a click. */
public final class ClickFlagListener implements View.OnClickListener {
    public final EventHost owner;
    public final InteractionState state;

    public ClickFlagListener(EventHost owner, InteractionState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        // Repeated clicks leave the flag true, because this listener never clears it.
        state.touched = true;
        AdView adView = owner.adView;
    }
}
