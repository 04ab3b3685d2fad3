/*
 * Answers taps on the search results. A row tap packs that result into a bundle and opens the
 * detail screen; a call-button tap calls the row's number. Both listeners index adapter.results by
 * position, so adapter must be set before any click arrives.
 */
package contactsearch;

import android.content.Context;
import android.os.Bundle;

import com.drabemex.sk00700.view.contact.search.SearchActivity;

import app.calls.CallHistory;
import app.calls.Contact;
import app.listener.PositionClickListener;
import searchlist.SearchAdapter;
import util.AlertDialogs;

/**
 * Acts on the search results: a row opens its detail, its call button calls its number.
 */
public final class SearchPresenter {
    public SearchView view;
    public SearchAdapter adapter;
    public SearchAdapter adapterView;
    /** "CallHistory" when the results are calls, anything else for contacts. */
    public String viewType;
    public Context context;

    public PositionClickListener itemClickListener = new PositionClickListener() {
        @Override
        public void onClick(int position) {
            // viewType is compared without case and must not be null; "CallHistory" keeps that
            // key, and any other value gives "Contact".
            String key = viewType.equalsIgnoreCase("CallHistory") ? "CallHistory" : "Contact";
            Bundle bundle = new Bundle();
            // The result is cast to Parcelable and stored under the key chosen above, which the
            // detail screen uses to tell the two kinds apart.
            bundle.putParcelable(key, (android.os.Parcelable) adapter.results.get(position));
            ((SearchActivity) view).openContactDetail(bundle, viewType);
        }
    };

    public PositionClickListener callClickListener = new PositionClickListener() {
        @Override
        public void onClick(int position) {
            Object entry = adapter.results.get(position);
            // A CallHistory entry uses its own number. Any other entry is cast to Contact and uses
            // its first number, so a contact with no numbers fails here.
            String number = entry instanceof CallHistory
                    ? ((CallHistory) entry).number
                    : ((Contact) entry).getNumbers().get(0).number;
            AlertDialogs.callNumber(context, number);
        }
    };

    public SearchPresenter(SearchActivity activity) {
        this.context = activity;
    }
}
