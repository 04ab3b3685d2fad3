/*
 * Builds one plan row from the item_country_plan layout and sends its clicks to one of two
 * position callbacks. The constructor inflates the row, stores the context and both callbacks, and
 * caches the subviews that the adapter later fills. The holder acts as the click listener for any
 * view that registers it, and onClick picks the callback by which view was clicked.
 */
package app.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;

import app.listener.PositionClickListener;

/**
 * Row holder. Clicks on the row go to rowClickListener; clicks on the flag or bookmark go to
 * bookmarkClickListener.
 */
public final class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CheckBox bookmarkCheckBox;
    /**
     * The adapter reads the PLAN_LANG preference, the country repository and the flag assets
     * through this context.
     */
    public Context context;
    public TextView countryNumberView;
    public PositionClickListener rowClickListener;
    public PositionClickListener bookmarkClickListener;
    public TextView chargeView;
    public TextView chargeUnitView;
    public TextView englishNameView;
    public ImageView flagView;
    public TextView koreanNameView;

    public CountryViewHolder(Context context, ViewGroup viewGroup, PositionClickListener rowClickListener, PositionClickListener bookmarkClickListener) {
        // Passing false leaves attaching the row to RecyclerView, so the parent only supplies
        // layout parameters.
        super(LayoutInflater.from(context).inflate(R.layout.item_country_plan, viewGroup, false));
        this.context = context;
        this.rowClickListener = rowClickListener;
        this.bookmarkClickListener = bookmarkClickListener;
        bookmarkCheckBox = itemView.findViewById(R.id.checkBox_bookmark);
        koreanNameView = itemView.findViewById(R.id.textView_country_name_kor);
        englishNameView = itemView.findViewById(R.id.textView_country_name_eng);
        countryNumberView = itemView.findViewById(R.id.textView_country_number);
        chargeView = itemView.findViewById(R.id.textView_charge);
        chargeUnitView = itemView.findViewById(R.id.textView_charge_unit);
        flagView = itemView.findViewById(R.id.imageView_country);
    }

    /**
     * A click while the row has no bound adapter position passes RecyclerView.NO_POSITION (-1) to
     * the callback unchanged.
     */
    @Override
    public final void onClick(View view) {
        PositionClickListener listener;
        // Any view other than itemView counts as the secondary target. A null callback means the
        // click is ignored.
        if (view == itemView) {
            listener = rowClickListener;
            if (listener == null) {
                return;
            }
        } else {
            listener = bookmarkClickListener;
            if (listener == null) {
                return;
            }
        }
        // Both callbacks receive the same position, whichever view was clicked.
        listener.onClick(getBindingAdapterPosition());
    }
}
