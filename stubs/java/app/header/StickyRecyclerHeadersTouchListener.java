// Stands in for the sticky-headers library's StickyRecyclerHeadersTouchListener: with no header click listener set, touches pass through to the list.
package app.header;

import androidx.recyclerview.widget.RecyclerView;

public class StickyRecyclerHeadersTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final RecyclerView recyclerView;
    public final StickyRecyclerHeadersDecoration decoration;

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
    }
}
