/*
 * Inflates one call-history row and caches its child views. It routes clicks from the row, the
 * delete button and the call button to the matching PositionClickListener, along with the holder's
 * current adapter position. The adapter installs this holder as the click handler on those views
 * during each bind, and `onClick` tells them apart by reference.
 */
package app.callhistory;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;

import app.listener.PositionClickListener;

public final class CallHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView countryImage;
    public TextView countryName;
    public TextView nameText;
    public TextView dateText;
    public ImageView directionIcon;
    public Button deleteButton;
    public ImageButton callButton;

    public Context context;

    public PositionClickListener itemListener;
    public PositionClickListener deleteListener;
    public PositionClickListener callListener;

    public CallHistoryViewHolder(Context context, ViewGroup parent,
                                 PositionClickListener itemListener,
                                 PositionClickListener deleteListener,
                                 PositionClickListener callListener
    ) {
        super(LayoutInflater.from(context).inflate(R.layout.item_call_history, parent, false));

        View view = this.itemView;

        this.context = context;
        this.countryImage = view.findViewById(R.id.imageView_call_history_country);
        this.countryName = view.findViewById(R.id.textView_call_history_country);
        this.nameText = view.findViewById(R.id.textView_call_history_name);
        this.dateText = view.findViewById(R.id.textView_call_history_date);
        this.directionIcon = view.findViewById(R.id.img_inout);
        this.deleteButton = view.findViewById(R.id.btn_delete);
        // OR-ing the flag adds the underline while keeping the button's other paint flags.
        this.deleteButton.setPaintFlags(this.deleteButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // This starting visibility matches call mode; every bind sets both buttons again from the
        // item.
        this.deleteButton.setVisibility(View.INVISIBLE);
        this.callButton = view.findViewById(R.id.btn_call);
        this.callButton.setVisibility(View.VISIBLE);

        this.itemListener = itemListener;
        this.deleteListener = deleteListener;
        this.callListener = callListener;
    }

    @Override
    public void onClick(View view) {
        PositionClickListener listener;

        // A click on a view with no listener, or on any other view, is ignored.
        if (view == this.itemView) {
            listener = itemListener;
            if (listener == null) {
                return;
            }
        } else if (view == this.deleteButton) {
            listener = deleteListener;
            if (listener == null) {
                return;
            }
        } else if (view == this.callButton) {
            listener = callListener;
            if (listener == null) {
                return;
            }
        } else {
            return;
        }

        // The position may be RecyclerView.NO_POSITION (-1) if the holder is no longer bound; it
        // is passed on unchecked.
        listener.onClick(getBindingAdapterPosition());
    }
}
