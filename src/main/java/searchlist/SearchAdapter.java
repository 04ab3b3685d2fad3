/*
 * Shows the entries in results, each a CallHistory or a Contact, in CallHistoryViewHolder rows.
 * onBindViewHolder picks fields by the entry's runtime type, then looks up the country by number
 * for the flag, the country name and, for contacts, the local time. Taps on a row and on its call
 * button go to the holder, which was built with the two listeners.
 */
package searchlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;

import java.util.ArrayList;

import app.callhistory.CallHistoryViewHolder;
import app.calls.CallHistory;
import app.calls.Contact;
import app.country.Country;
import app.country.CountryRepository;
import app.country.Language;
import app.listener.PositionClickListener;
import util.DateFormatter;

/**
 * The search results: calls (with date and in/out) or contacts (with the country's local time), in
 * call-history rows.
 */
public final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public String viewType;
    /** The list searched: SK00700.callHistories or SK00700.contactRecords. */
    public ArrayList items = new ArrayList();
    public ArrayList results = new ArrayList();
    public PositionClickListener itemClickListener;
    public PositionClickListener callClickListener;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type whatever viewType is. The listeners are read here,
        // so they must be set before the first rows are created.
        return new CallHistoryViewHolder(context, parent, itemClickListener, null, callClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallHistoryViewHolder row = (CallHistoryViewHolder) holder;
        Object entry = results.get(position);
        String name;
        String number;
        // Any entry that is not a CallHistory is cast to Contact, so another type in results
        // throws ClassCastException.
        if (entry instanceof CallHistory) {
            CallHistory call = (CallHistory) entry;
            name = call.name;
            number = call.number;
            row.dateText.setText(call.date);
            row.directionIcon.setVisibility(View.VISIBLE);
            // A callType of "2" shows the outgoing icon, and any other value, null included, shows
            // the incoming one.
            row.directionIcon.setImageResource("2".equals(call.callType) ? R.drawable.ico_contact_outcall : R.drawable.ico_contact_incall);
        } else {
            Contact contact = (Contact) entry;
            name = contact.name;
            // Only the contact's first number is shown and matched to a country, and a contact
            // with no numbers fails here.
            number = contact.getNumbers().get(0).number;
            // Holders are reused, so the date and icon are reset for contacts rather than left
            // over from a call row.
            row.dateText.setText("");
            row.directionIcon.setVisibility(View.GONE);
        }
        // With no name, the row shows "00700 " followed by the formatted number.
        row.nameText.setText(name != null ? name : "00700 " + DateFormatter.format(context, number));
        Country country = CountryRepository.getInstance(context).findByDialNumber(number);
        row.countryImage.setImageBitmap(country == null ? null : country.loadFlag(context));
        // Only when SK00700.language is KOR is the Korean name shown, and every other language
        // gets the English name.
        row.countryName.setText(country == null ? "" : SK00700.language == Language.KOR ? country.nameKor : country.nameEng);
        // For a contact whose country is found, the date slot shows that country's local time
        // instead of staying empty.
        if (country != null && !(entry instanceof CallHistory)) {
            row.dateText.setText(country.getLocalTime());
        }
        row.itemView.setOnClickListener(row);
        row.callButton.setOnClickListener(row);
    }
}
