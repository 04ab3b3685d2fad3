// Stands in for the sticky-headers library's StickyRecyclerHeadersTouchListener (obfuscated v8.d_2): with no header click listener set, touches pass through to the list.
package v8;

import androidx.recyclerview.widget.RecyclerView;

public class d_2 extends RecyclerView.SimpleOnItemTouchListener {
    public final RecyclerView recyclerView;
    public final c_2 decoration;

    public d_2(RecyclerView recyclerView, c_2 decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
    }
}
