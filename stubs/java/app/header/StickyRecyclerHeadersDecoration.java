// Stands in for the sticky-headers library's StickyRecyclerHeadersDecoration: a header above the first row of each group, the top one pinned until the next pushes it up.
package app.header;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    public final StickyRecyclerHeadersAdapter adapter;
    /** Where each header was last drawn, by the adapter position of its row. */
    public final SparseArray<Rect> headerRects = new SparseArray<>();
    /** The header views. */
    public final HeaderViewCache headerCache;
    public final LayoutInfoProvider layoutInfo = new LayoutManagerInfo();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
        this.headerCache = new HeaderViewCache(adapter);
    }

    /** Whether the row at position starts a header group. */
    public boolean hasNewHeader(int position) {
        if (position < 0 || position >= adapter.getItemCount() || adapter.getHeaderId(position) < 0) {
            return false;
        }
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    private boolean laidOutDown(RecyclerView parent) {
        return layoutInfo.getOrientation(parent) == RecyclerView.VERTICAL && !layoutInfo.isReverseLayout(parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (laidOutDown(parent) && hasNewHeader(position)) {
            outRect.set(0, headerCache.get(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        headerRects.clear();
        if (!laidOutDown(parent)) {
            return;
        }
        int left = parent.getPaddingLeft();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !hasNewHeader(position))
                    || adapter.getHeaderId(position) < 0) {
                continue;
            }
            View header = headerCache.get(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // The top group's header sticks to the top, until the next group's header reaches it.
                top = Math.max(top, parent.getPaddingTop());
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (hasNewHeader(nextPosition)) {
                        int nextTop = next.getTop() - headerCache.get(parent, nextPosition).getHeight();
                        top = Math.min(top, nextTop - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
            headerRects.put(position, new Rect(left, top, left + header.getWidth(), top + header.getHeight()));
        }
    }
}
