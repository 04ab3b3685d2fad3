package app.contacts;

import android.view.View;

/**
 * Call-button handler; passes the holder's position to the listener's call request.
 */
public final class ContactCallListener implements View.OnClickListener {

	public final ContactViewHolder holder;

	public ContactCallListener(ContactViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		holder.listener.onCallItem(holder.getBindingAdapterPosition());
	}
}
