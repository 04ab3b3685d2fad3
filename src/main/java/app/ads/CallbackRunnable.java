package app.ads;

import ads.runtime.ObjectHolder;
import ads.runtime.ReleasableAd;
import ads.runtime.ReleasableAdHolder;

/**
 * Kind 0 forwards an event from an {@link EventHost} to its listener; any other kind
 * releases the {@link ReleasableAd} held by an {@link ReleasableAdHolder}.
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
                    // Kind 0 requires target to be an EventHost; any other kind requires a
                    // ReleasableAdHolder, or the cast throws.
                    EventHost owner = (EventHost) target;
                    owner.eventListener.onEvent(new ObjectHolder(owner.eventData));
                    return;
                }
            default:
                {
                    // The ad is read once for the null check, while the three calls read the field
                    // again.
                    ReleasableAd ad = ((ReleasableAdHolder) target).ad;
                    if (ad != null) {
                        ad.c0();
                        ((ReleasableAdHolder) target).ad.p0();
                        ((ReleasableAdHolder) target).ad.X();
                    }
                    ((ReleasableAdHolder) target).ad = null;
                    return;
                }
        }
    }
}
