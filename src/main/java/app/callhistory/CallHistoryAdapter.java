/*
 * Binds call-history rows to a RecyclerView. Each row shows a name, or an "00700 "-prefixed
 * formatted number when there is no name, a country flag and name looked up from the dial number,
 * the date, and an in/out icon. Only `items` drives the list. `setAllChecked` switches every row
 * between delete mode and call mode by flipping `showRemoveButton`, and does not notify, so the
 * caller must refresh the adapter to redraw. Click listeners are copied into each view holder when
 * it is created.
 */
package app.callhistory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import util.DateFormatter;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;

import app.country.Country;
import app.country.CountryRepository;
import app.country.Language;

import app.calls.CallHistory;

import app.listener.PositionClickListener;

import app.header.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CallHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, CallHistoryAdapterModel, CallHistoryAdapterView {

    /**
     * Payload markers are compared by reference in the payload bind, so only these exact instances
     * match.
     */
    public static final Object PAYLOAD_CALL_TYPE = new Object();
    public static final Object PAYLOAD_SELECTED = new Object();

    public ArrayList<CallHistory> allItems = new ArrayList<CallHistory>();
    public ArrayList<CallHistory> items = new ArrayList<CallHistory>();
    public boolean allChecked;

    public PositionClickListener itemClickListener;
    public PositionClickListener selectionListener;
    public PositionClickListener deleteClickListener;
    public PositionClickListener callClickListener;

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(parent.getContext(), parent);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HeaderViewHolder vh = (HeaderViewHolder) holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // Only the first payload is inspected. A matching payload marks the holder non-recyclable,
        // and the full bind below still runs regardless of payloads.
        if (!payloads.isEmpty() && (payloads.get(0) == PAYLOAD_CALL_TYPE || payloads.get(0) == PAYLOAD_SELECTED)) {
            viewHolder.setIsRecyclable(false);
        }

        onBindViewHolder(viewHolder, position);
    }

    @Override
    public long getHeaderId(int position) {
        // Every position reports the same header id.
        return -1L;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallHistoryViewHolder viewHolder = (CallHistoryViewHolder) holder;

        CallHistory item = items.get(position);

        // INVISIBLE rather than GONE keeps each button's space, so the row layout does not shift
        // between modes.
        if (item.showRemoveButton) {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.callButton.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.deleteButton.setVisibility(View.INVISIBLE);
            viewHolder.callButton.setVisibility(View.VISIBLE);
        }

        String name = item.name;
        String dialNumber = item.number;

        // 이름이 없으면 00700 접두어를 뗀 번호를 포맷해서 표시
        if (name == null) {
            // Example: "00700123" becomes "123" and is displayed as "00700 " plus the formatted
            // result. A number without the prefix is formatted as is but still gets "00700 "
            // prepended.
            if (dialNumber.startsWith("00700")) {
                dialNumber = dialNumber.substring(5, dialNumber.length());
            }

            String formattedNumber = DateFormatter.format(viewHolder.context, dialNumber);

            String nameNumber = "00700 " + formattedNumber;

            name = nameNumber;
        }

        viewHolder.nameText.setText(name);

        CountryRepository repository = CountryRepository.getInstance(viewHolder.context);
        // The lookup uses the unstripped item.number, not the stripped dialNumber.
        Country c = repository.findByDialNumber(item.number);

        if (c != null) {
            String countryName;
            // The Korean country name is used only for KOR; every other language gets the English
            // name.
            if (SK00700.language.ordinal() == Language.KOR.ordinal()) {
                countryName = c.nameKor;
            } else {
                countryName = c.nameEng;
            }

            viewHolder.countryImage.setImageBitmap(c.loadFlag(viewHolder.context));
            viewHolder.countryName.setText(countryName);
        } else {
            // Holders are reused, so the flag and country name must be cleared, or the previous
            // row's country would stay visible.
            viewHolder.countryImage.setImageBitmap(null);
            viewHolder.countryName.setText("");
            CountryRepository.getInstance(viewHolder.context);

            // An empty repository list gets a loading notice; otherwise the toast names the
            // unmatched number. This runs on every bind, so scrolling repeats it.
            if (CountryRepository.countries.size() == 0) {
                Toast.makeText(viewHolder.context, "국가 정보를 가져오는중 입니다.\n잠시만 기다려 주세요.", Toast.LENGTH_SHORT).show();
                CountryRepository.getInstance(viewHolder.context);
            } else {
                Toast.makeText(viewHolder.context, "국가 정보가 없는 번호입니다. - " + item.number, Toast.LENGTH_SHORT).show();
            }
        }

        viewHolder.dateText.setText(item.date);

        // Only "2" (case-insensitive) gives the outgoing icon; any other value gets the incoming
        // one.
        if (item.callType.equalsIgnoreCase("2")) {
            viewHolder.directionIcon.setImageResource(R.drawable.ico_contact_outcall);
        } else {
            viewHolder.directionIcon.setImageResource(R.drawable.ico_contact_incall);
        }

        // Each mode leaves exactly one click path active: delete alone, or row plus call. Passing
        // null clears a listener left over from a previous bind.
        viewHolder.deleteButton.setOnClickListener(item.showRemoveButton ? viewHolder : null);
        viewHolder.itemView.setOnClickListener(item.showRemoveButton ? null : viewHolder);
        viewHolder.callButton.setOnClickListener(item.showRemoveButton ? null : viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener fields are read here, so later changes to them do not reach holders that
        // already exist.
        return new CallHistoryViewHolder(parent.getContext(), parent, itemClickListener, deleteClickListener, callClickListener);
    }

    public CallHistory getItem(int position) {
        return items.get(position);
    }

    /**
     * Only rows currently in `items` are changed.
     */
    public void setAllChecked(boolean checked) {
        this.allChecked = checked;

        for (CallHistory item : items) {
            item.showRemoveButton = allChecked;
        }
    }
}
