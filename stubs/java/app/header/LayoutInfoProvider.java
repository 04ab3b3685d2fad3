// Stands in for the sticky-headers library's OrientationProvider: the list direction the decoration lays headers out in.
package app.header;

import androidx.recyclerview.widget.RecyclerView;

public interface LayoutInfoProvider {
    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
