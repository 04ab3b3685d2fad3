package app.contacts;

import android.view.View;

/**
 * Set on the holder's row; passes its position to the listener as a selection.
 */
public final class ContactSelectListener implements View.OnClickListener {

	public final ContactViewHolder holder;

	public ContactSelectListener(ContactViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		holder.listener.onItemClick(holder.getBindingAdapterPosition());
	}
}
