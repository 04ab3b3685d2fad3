/*
 * Redraws the contacts list after LoadFavoritesTask has placed the favorites; it is posted to the
 * UI thread, where adapter notifications have to happen.
 */
package app.contact;

import app.contacts.ContactAdapter;

public final class RefreshContactsTask implements Runnable {
  public final ContactListPresenter presenter;

  public RefreshContactsTask(ContactListPresenter contactListPresenter) {
    this.presenter = contactListPresenter;
  }

  @Override
  public final void run() {
    ((ContactAdapter) presenter.adapterView).notifyDataSetChanged();
  }
}
