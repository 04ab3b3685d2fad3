package app.ads;

import ads.runtime.h20;
import ads.runtime.q20;
import ads.runtime.t6;

/**
 * Kind 0 forwards an event from an {@link EventHost} to its listener; any other kind
 * releases the {@link q20} held by an {@link h20}.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Kind 0 requires target to be an EventHost; any other kind requires an h20,
                    // or the cast throws.
                    EventHost owner = (EventHost) target;
                    owner.eventListener.Y3(new t6(owner.eventData));
                    return;
                }
            default:
                {
                    // z is read once for the null check, while the three calls read the field
                    // again.
                    q20 z = ((h20) target).z;
                    if (z != null) {
                        z.c0();
                        ((h20) target).z.p0();
                        ((h20) target).z.X();
                    }
                    ((h20) target).z = null;
                    return;
                }
        }
    }
}
