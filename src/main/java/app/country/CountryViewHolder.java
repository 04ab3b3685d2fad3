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

import app.listener.CountryClickCallback;

/**
 * Row holder. Clicks on the row go to plan; clicks on the flag or bookmark go to alternatePlan.
 */
public final class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CheckBox bookmarkCheckBox;
    public Context context;
    public TextView countryNumberView;
    public CountryClickCallback plan;
    public CountryClickCallback alternatePlan;
    public TextView chargeView;
    public TextView chargeUnitView;
    public TextView englishNameView;
    public ImageView flagView;
    public TextView koreanNameView;

    /**
     * Although the second parameter is called onLongClickPlan, it is stored for plain clicks on
     * the flag and bookmark.
     */
    public CountryViewHolder(Context context, ViewGroup viewGroup, CountryClickCallback onClickPlan, CountryClickCallback onLongClickPlan) {
        super(LayoutInflater.from(context).inflate(R.layout.item_country_plan, viewGroup, false));
        this.context = context;
        plan = onClickPlan;
        alternatePlan = onLongClickPlan;
        bookmarkCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox_bookmark);
        koreanNameView = (TextView) itemView.findViewById(R.id.textView_country_name_kor);
        englishNameView = (TextView) itemView.findViewById(R.id.textView_country_name_eng);
        countryNumberView = (TextView) itemView.findViewById(R.id.textView_country_number);
        chargeView = (TextView) itemView.findViewById(R.id.textView_charge);
        chargeUnitView = (TextView) itemView.findViewById(R.id.textView_charge_unit);
        flagView = (ImageView) itemView.findViewById(R.id.imageView_country);
    }

    @Override
    public final void onClick(View view) {
        CountryClickCallback onCardSelectionListener;
        // Any view other than itemView counts as the secondary target. A null callback means the
        // click is ignored.
        if (view == itemView) {
            onCardSelectionListener = plan;
            if (onCardSelectionListener == null) {
                return;
            }
        } else {
            onCardSelectionListener = alternatePlan;
            if (onCardSelectionListener == null) {
                return;
            }
        }
        // Both callbacks receive the same position, whichever view was clicked.
        onCardSelectionListener.onClick(getBindingAdapterPosition());
    }
}
