/*
 * Holds one sticky section-header row, inflated from item_header without attaching it to the
 * parent. It keeps the context so the adapter can resolve header strings when it sets titleView.
 */
package app.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView titleView;

    public HeaderViewHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.item_header, viewGroup, false));
        this.context = context;
        titleView = itemView.findViewById(R.id.textView_header);
    }
}
