// Stands in for the sticky-headers library's HeaderViewCache (obfuscated w8.b_2): one measured header view per header id.
package w8;

import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.header.FastScrollAdapter;

public final class b_2 {
    public final FastScrollAdapter adapter;
    /** The header views by header id; cleared when the adapter's data change. */
    public final LongSparseArray<View> b = new LongSparseArray<>();

    public b_2(FastScrollAdapter adapter) {
        this.adapter = adapter;
    }

    /** The header of the row at position, made, bound and measured to the list's width once per id. */
    @SuppressWarnings("unchecked")
    public View get(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = b.get(id);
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
            b.put(id, header);
        }
        return header;
    }
}
