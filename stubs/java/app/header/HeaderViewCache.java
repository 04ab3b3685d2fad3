// Stands in for the sticky-headers library's HeaderViewCache: one measured header view per header id.
package app.header;

import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewCache {
    public final StickyRecyclerHeadersAdapter adapter;
    /** The header views by header id; cleared when the adapter's data change. */
    public final LongSparseArray<View> headerViews = new LongSparseArray<>();

    public HeaderViewCache(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /** The header of the row at position, made, bound and measured to the list's width once per id. */
    @SuppressWarnings("unchecked")
    public View get(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = headerViews.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.createHeaderViewHolder(parent);
            adapter.bindHeaderViewHolder(holder, position);
            header = holder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(id, header);
        }
        return header;
    }
}
