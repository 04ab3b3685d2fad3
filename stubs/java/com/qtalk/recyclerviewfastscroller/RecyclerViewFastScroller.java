// Plain stand-in for the RecyclerViewFastScroller library (not served): its scroll direction and the accessors fastscroll.internal calls.
package com.qtalk.recyclerviewfastscroller;

public class RecyclerViewFastScroller {
    public enum FastScrollDirection {
        HORIZONTAL,
        VERTICAL
    }

    private FastScrollDirection fastScrollDirection = FastScrollDirection.VERTICAL;

    public FastScrollDirection getFastScrollDirection() {
        return fastScrollDirection;
    }

    public static void a(RecyclerViewFastScroller scroller) {
    }

    public static void b(RecyclerViewFastScroller scroller) {
    }
}
