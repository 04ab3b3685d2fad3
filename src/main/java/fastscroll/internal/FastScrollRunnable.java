/*
 * Holds a RecyclerViewFastScroller and, when run, hands it to a static method of that class picked
 * by the scroller's current fast-scroll direction.
 */
package fastscroll.internal;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import java.util.Objects;

public final class FastScrollRunnable implements Runnable {
    public final RecyclerViewFastScroller scroller;

    public FastScrollRunnable(RecyclerViewFastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        RecyclerViewFastScroller.FastScrollDirection scrollDirection = this.scroller.getFastScrollDirection();
        // Ordinals 0 and 1 map to labels 1 and 2, and both labels call a; any other ordinal maps
        // to 0 and reaches default, which calls b.
        switch (ScrollDirectionSwitchMap.RUNNABLE_DIRECTION_CASES[scrollDirection.ordinal()]) {
            case 1: {
                RecyclerViewFastScroller.a(this.scroller);
                throw null;
            }
            case 2: {
                RecyclerViewFastScroller.a(this.scroller);
                throw null;
            }
            default: {
                Objects.requireNonNull(this.scroller);
                RecyclerViewFastScroller.b(this.scroller);
                throw null;
            }
        }
    }
}
