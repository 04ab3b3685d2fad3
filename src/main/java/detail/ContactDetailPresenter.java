/*
 * Fills the contact detail screen through two chained loaders. Loader 0 reloads every device
 * contact in the background and picks the one with the requested id. When it finishes, it sets the
 * favourite state, shows the number's country and only then starts loader 1, which filters the
 * stored calls to the shown number. contactQuery must be set before loader 0 is created, and
 * number and view before it finishes. Favourite changes from the list are routed back through the
 * activity's bookmark click handling.
 */
package detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;

import java.util.ArrayList;

import app.callhistory.CallHistoryLoader;
import app.calls.CallHistory;
import app.calls.Contact;
import app.contact.detail.ContactDetailAdapterView;
import app.contact.detail.ContactDetailAdapter;
import app.contact.detail.ContactDetailAdapterModel;
import app.contacts.ContactLookup;
import app.country.Country;
import app.country.CountryRepository;
import app.country.DialPrefixes;
import app.country.Language;
import app.favorite.FavoriteListener;
import prefs.PrefsStore;
import util.AlertDialogs;
import util.PhoneNumberFormatter;

/**
 * Fills the contact detail screen: loader 0 finds the contact (by id) and shows its country, loader
 * 1 lists the calls with the shown number.
 */
public final class ContactDetailPresenter implements FavoriteListener {
    public Context context;
    public Contact contact;
    public CallHistory callHistory;
    /**
     * The number whose country and calls are shown; loader 0 looks up its country and loader 1
     * filters calls by it.
     */
    public String number;
    public boolean isFavorite;
    public ContactDetailView view;
    public ContactDetailAdapterView adapterView;
    public ContactDetailAdapterModel adapterModel;
    /**
     * Used by loader 0's finish to start loader 1, so it must be set before then.
     */
    public LoaderManager loaderController;
    public ContactDetailQuery contactQuery;
    public CallHistoryLoader callHistoryLoader;

    /**
     * Loader 0: the device contact with contactQuery.contactId (null when it has no number with
     * a country).
     */
    public LoaderManager.LoaderCallbacks<Contact> contactCountryCallbacks = new LoaderManager.LoaderCallbacks<Contact>() {
        @Override
        public Loader<Contact> onCreateLoader(int id, Bundle args) {
            // The id is read once when the loader is made, so a later change to contactQuery does
            // not affect this load.
            final String contactId = contactQuery.contactId;
            return new AsyncTaskLoader<Contact>(context) {
                @Override
                protected void onStartLoading() {
                    // No cached result is delivered; each start reloads all contacts.
                    forceLoad();
                }

                @Override
                public Contact loadInBackground() {
                    ArrayList<Contact> contacts = ContactLookup.getInstance(getContext()).loadContacts(getContext());
                    for (Contact found : contacts) {
                        // Ids are compared as decimal strings, so contactId 42 matches "42"; the
                        // first match is returned.
                        if (String.valueOf(found.contactId).equals(contactId)) {
                            return found;
                        }
                    }
                    return null;
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<Contact> loader, Contact found) {
            // A null result keeps whatever contact was set before instead of clearing it.
            if (found != null) {
                contact = found;
            }
            ContactDetailActivity activity = (ContactDetailActivity) view;
            if (contact != null) {
                String favorites = PrefsStore.getString(context, "CONTACT_FAVORITE");
                // Favourites are stored as "[id]" tokens, so contact 42 counts only if the string
                // contains "[42]". The brackets stop id 4 from matching inside "[42]".
                isFavorite = favorites != null && favorites.contains(String.format("[%d]", contact.contactId));
                activity.bookmarkCheckBox.setChecked(isFavorite);
                activity.bookmarkCheckBox.setVisibility(View.VISIBLE);
                activity.edit.setVisibility(View.VISIBLE);
            }
            ((ContactDetailAdapter) adapterView).contact = contact;
            // The country comes from the shown number, not the contact, so it shows even without a
            // contact; an unmatched prefix shows nothing.
            Country country = CountryRepository.getInstance(context).findByDialNumber(number);
            if (country != null) {
                // Korean names for Language.KOR, English names for any other language.
                String countryName = SK00700.language == Language.KOR ? country.nameKor : country.nameEng;
                activity.showContactInfo(number, country.loadFlag(context), countryName, country.getLocalTime(), false);
            }
            // Loader 1's loader is built here and handed back by its onCreateLoader. Loader 1
            // therefore starts only after the contact and number are settled.
            callHistoryLoader = new CallHistoryLoader(context);
            loaderController.initLoader(1, null, callHistoryCallbacks);
        }

        @Override
        public void onLoaderReset(Loader<Contact> loader) {
        }
    };

    /**
     * Loader 1: the stored calls; the list keeps those with the shown number, or, for a contact,
     * one row with number "" that shows the contact's own numbers.
     */
    public LoaderManager.LoaderCallbacks<ArrayList<CallHistory>> callHistoryCallbacks = new LoaderManager.LoaderCallbacks<ArrayList<CallHistory>>() {
        @Override
        @SuppressWarnings("unchecked")
        public Loader<ArrayList<CallHistory>> onCreateLoader(int id, Bundle args) {
            // Returns the loader prepared when loader 0 finished rather than building a new one.
            return callHistoryLoader;
        }

        @Override
        public void onLoadFinished(Loader<ArrayList<CallHistory>> loader, ArrayList<CallHistory> calls) {
            ArrayList<CallHistory> items = new ArrayList<>();
            // Both sides go through numberKey, so a call logged as "0070082101234" matches a shown
            // number of "82101234".
            String key = numberKey(number);
            for (CallHistory call : calls) {
                if (numberKey(call.number).equals(key)) {
                    items.add(call);
                }
            }
            // An unknown number with no matching calls gets an empty list; only a known contact
            // gets the placeholder row.
            if (items.isEmpty() && contact != null) {
                items.add(new CallHistory(null, "", null, null, null));
            }
            ContactDetailAdapter adapter = (ContactDetailAdapter) adapterModel;
            adapter.items = items;
            // The whole list is replaced, so the adapter is refreshed in full.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader<ArrayList<CallHistory>> loader) {
        }
    };

    public ContactDetailPresenter(ContactDetailActivity activity) {
        // view is not set here; it must be assigned before either loader finishes, since both
        // callbacks cast it to the activity.
        this.context = activity;
        // Shown by loader 0 once the contact is known: an unknown number can't be a favourite.
        activity.bookmarkCheckBox.setVisibility(View.INVISIBLE);
    }

    /**
     * The digits after the dial prefix (00700, +, 001, ...): the same number dialled either way.
     */
    public static String numberKey(String number) {
        String digits = PhoneNumberFormatter.normalize(number);
        // 00700 is checked before the other prefixes and cut by its five characters:
        // "0070082101234" becomes "82101234".
        if (digits.startsWith("00700")) {
            return digits.substring(5);
        }
        // Otherwise the first prefix in getPrefixIndexes order that starts the digits is removed,
        // and only that one.
        for (int index : DialPrefixes.getPrefixIndexes()) {
            String prefix = DialPrefixes.getDialPrefix(index);
            // "+" is passed over, so only digit prefixes are stripped here.
            if (!prefix.equals("+") && digits.startsWith(prefix)) {
                return digits.substring(prefix.length());
            }
        }
        // With no known prefix, the normalized digits are the key unchanged.
        return digits;
    }

    @Override
    public void updateFavorite(String key, boolean favorite) {
        // Acts only when the requested state differs from isFavorite, then reuses the activity's
        // bookmark click handling rather than writing favourites here.
        if (favorite != isFavorite) {
            ContactDetailActivity activity = (ContactDetailActivity) view;
            activity.onClick(activity.bookmarkCheckBox);
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onCallItem(int position) {
        // Every row's call button calls the screen's number, whatever the position.
        AlertDialogs.callNumber(context, number);
    }
}
