// Stands in for the sticky-headers library's StickyRecyclerHeadersDecoration (obfuscated v8.c_2): a header above the first row of each group, the top one pinned until the next pushes it up.
package v8;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.header.FastScrollAdapter;
import app.header.LayoutInfoProvider;
import app.header.LayoutManagerInfo;

public class c_2 extends RecyclerView.ItemDecoration {
    public final FastScrollAdapter adapter;
    /** Where each header was last drawn, by the adapter position of its row. */
    public final SparseArray<Rect> b = new SparseArray<>();
    /** The header views. */
    public final w8.b_2 c;
    public final LayoutInfoProvider layoutInfo = new LayoutManagerInfo();

    public c_2(FastScrollAdapter adapter) {
        this.adapter = adapter;
        this.c = new w8.b_2(adapter);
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
            outRect.set(0, c.get(parent, position).getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        b.clear();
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
            View header = c.get(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // The top group's header sticks to the top, until the next group's header reaches it.
                top = Math.max(top, parent.getPaddingTop());
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (hasNewHeader(nextPosition)) {
                        int nextTop = next.getTop() - c.get(parent, nextPosition).getHeight();
                        top = Math.min(top, nextTop - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
            b.put(position, new Rect(left, top, left + header.getWidth(), top + header.getHeight()));
        }
    }
}
