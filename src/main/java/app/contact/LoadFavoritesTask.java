package app.contact;

import app.calls.Contact;
import app.contacts.ContactAdapter;
import prefs.PrefsStore;

import com.drabemex.sk00700.view.main.MainActivity;

import java.util.ArrayList;

/**
 * Runs on a worker thread started from ContactListPresenter.onLoadFinished. It finds the favorites, then posts
 * placing them at the top of the adapter list, and RefreshContactsTask, to the UI thread through MainActivity.
 */
public final class LoadFavoritesTask implements Runnable {
  public final ArrayList<Contact> contacts;
  public final ContactListPresenter presenter;

  public LoadFavoritesTask(ContactListPresenter contactListPresenter, ArrayList<Contact> contactRecords) {
    this.presenter = contactListPresenter;
    this.contacts = contactRecords;
  }

  @Override
  public final void run() {
    ContactListPresenter p = presenter;
    p.favorites.clear();
    String contactFavorite = PrefsStore.getString(p.context, "CONTACT_FAVORITE");

    for (Contact contact : contacts) {
      // The brackets keep ids from matching inside longer ones, e.g. id 4 matches "[4]" but not
      // "[42]".
      String id = String.format("[%d]", contact.contactId);
      if (contactFavorite != null && contactFavorite.contains(id)) {
        p.favorites.add(contact);
      }
    }
    p.favorites.toString();
    ContactAdapter adapter = (ContactAdapter) p.adapterModel;
    ArrayList<Contact> favorites = new ArrayList<>(p.favorites);
    // The adapter's lists change on the UI thread, which reads them, before RefreshContactsTask notifies it.
    ((MainActivity) p.context).runOnUiThread(() -> {
      if (favorites != null) {
        adapter.favorites.clear();
        adapter.favorites.addAll(favorites);
        // Favorites go in front of the full list that onLoadFinished already added, so each favorite appears
        // twice: once at the top and once in its usual place.
        adapter.items.addAll(0, favorites);
      }
    });

    ((MainActivity) p.context).runOnUiThread(new RefreshContactsTask(p));
  }
}
