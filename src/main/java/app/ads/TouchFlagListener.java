package app.ads;

import android.view.MotionEvent;
import android.view.View;

import ads.runtime.AdView;

/** Marks the interaction state as touched; the touch itself is not consumed. */
public final class TouchFlagListener implements View.OnTouchListener {
    public final EventHost owner;
    public final InteractionState state;

    public TouchFlagListener(EventHost owner, InteractionState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        state.touched = true;
        AdView adView = owner.adView;
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
