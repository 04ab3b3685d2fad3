/*
 * Inflates the header row layout and keeps its text view for header binding.
 */
package app.callhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder{
    public TextView headerText;

    public HeaderViewHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies layout parameters.
        super(LayoutInflater.from(context).inflate(R.layout.item_header, parent, false));
        View view = this.itemView;

        this.headerText = view.findViewById(R.id.textView_header);
    }
}
