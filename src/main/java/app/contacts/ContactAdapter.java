/*
 * Binds contacts to rows of a RecyclerView list, with favorites expected at the front of items so
 * a header and closing divider can be placed by index. Each bind reads the stored favorite ids to
 * set the bookmark box, looks up the country for the first number to show flag, name and local
 * time, and attaches click listeners that report back through the holder's FavoriteListener.
 */
package app.contacts;

import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;

import app.calls.Contact;
import app.country.Country;
import app.country.CountryRepository;
import app.country.Language;
import app.favorite.FavoriteListener;
import prefs.PrefsStore;

import java.util.ArrayList;

public final class ContactAdapter
	extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	implements ContactAdapterModel, ContactAdapterView {

	/**
	 * Rows shown by the list; the count and every position index into this list.
	 */
	public ArrayList<Contact> items = new ArrayList<>();
	public ArrayList<Contact> contacts = new ArrayList<>();

	public FavoriteListener favoriteListener;
	/**
	 * Only its size is read here, to place the favorites header and divider.
	 */
	public ArrayList<Contact> favorites = new ArrayList<>();

	public ContactAdapter() {
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ContactViewHolder contactHolder = (ContactViewHolder)holder;
		final int favoriteCount = favorites.size();
		final Contact contact = items.get(position);

		// Holders are recycled, so the favorites section is hidden first; otherwise a reused row
		// would keep a header shown for an earlier position.
		contactHolder.favLayout.setVisibility(View.GONE);
		contactHolder.favHeader.setVisibility(View.GONE);
		contactHolder.favHeaderLine.setVisibility(View.GONE);
		contactHolder.favLine.setVisibility(View.GONE);

		// Favorites lead the list: show the header on the first row and a divider where they end
		if (favoriteCount > 0) {
			if (position == 0) {
				contactHolder.favHeader.setText(R.string.label_favorites);
				contactHolder.favLayout.setVisibility(View.VISIBLE);
				contactHolder.favHeader.setVisibility(View.VISIBLE);
				contactHolder.favHeaderLine.setVisibility(View.VISIBLE);
			} else if (position == favoriteCount) {
				contactHolder.favLayout.setVisibility(View.VISIBLE);
				contactHolder.favLine.setVisibility(View.VISIBLE);
			}
		}

		contactHolder.nameView.setText(contact.name);

		// Assumes each contact has at least one number; an empty list throws here.
		final Contact.ContactNumber number = contact.getNumbers().get(0);
		final String dialNumber = PhoneNumberUtils.normalizeNumber(number.number);
		final String favoriteContactIds = PrefsStore.getString(contactHolder.context, "CONTACT_FAVORITE");
		// Favorite ids are stored as bracketed tokens, so contact 4 looks for "[4]", which does
		// not match inside "[42]".
		final String currentContactId = String.format("[%d]", contact.contactId);
		final boolean isFavorite = null != favoriteContactIds && favoriteContactIds.contains(currentContactId);
		contactHolder.bookmarkBox.setChecked(isFavorite);
		// The listener is given the opposite of the current state, so a tap flips it.
		contactHolder.bookmarkBox.setOnClickListener(new FavoriteToggleListener(contactHolder, !isFavorite, currentContactId));

		final Country country = CountryRepository.getInstance(contactHolder.context).findByDialNumber(dialNumber);
		// Flag, country name, local time and both click handlers are set only when the number maps
		// to a country.
		if (null != country) {
			contactHolder.countryFlag.setImageBitmap(country.loadFlag(contactHolder.context));

			PrefsStore.getString(contactHolder.context, "SELECTED_LANGUAGE");
			final Language lang = SK00700.language;
			// The Korean name is used only for the KOR language; every other language gets the
			// English name.
			final String countryName = lang.ordinal() == Language.KOR.ordinal() ? country.nameKor : country.nameEng;
			contactHolder.countryView.setText(countryName);

			contactHolder.dateView.setText(country.getLocalTime());

			contactHolder.itemView.setOnClickListener(new ContactSelectListener(contactHolder));
			contactHolder.callButton.setOnClickListener(new ContactCallListener(contactHolder));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The listener is captured when the holder is created, so favoriteListener must be set
		// before the list first lays out.
		return new ContactViewHolder(parent.getContext(), parent, favoriteListener);
	}
}
