// Plain stand-in for the RecyclerViewFastScroller library (not served): its scroll direction and the accessors fastscroll.internal calls.
package com.qtalk.recyclerviewfastscroller;

public class RecyclerViewFastScroller {
    /** FastScrollDirection */
    public enum a_2 {
        HORIZONTAL,
        VERTICAL
    }

    private a_2 fastScrollDirection = a_2.VERTICAL;

    public a_2 getFastScrollDirection() {
        return fastScrollDirection;
    }

    public static void a(RecyclerViewFastScroller scroller) {
    }

    public static void b(RecyclerViewFastScroller scroller) {
    }
}
