package app.header;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall into sections with sticky headers: rows with the same header id share
 * one header view.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH createHeaderViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
