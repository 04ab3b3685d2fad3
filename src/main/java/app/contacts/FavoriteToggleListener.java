/*
 * Handles a tap on the bookmark box: it applies the state fixed at bind time and reports the
 * bracketed contact key with that state to the favorite listener.
 */
package app.contacts;

import android.view.View;

public final class FavoriteToggleListener implements View.OnClickListener {

	public final ContactViewHolder holder;
	public final boolean checked;
	public final String contactKey;

	public FavoriteToggleListener(ContactViewHolder holder, boolean checked, String contactKey) {
		super();
		this.holder = holder;
		this.checked = checked;
		this.contactKey = contactKey;
	}

	@Override
	public void onClick(View view) {
		holder.bookmarkBox.setChecked(checked);
		holder.listener.updateFavorite(contactKey, checked);
	}

}
