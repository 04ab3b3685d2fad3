/*
 * Loads contacts on a background thread for the contacts list and stores them in the static
 * contactRecords field. It also counts how many contacts have a restore record and saves that
 * count as RESTORE_COUNT in preferences. Each start forces a fresh load, and the loader keeps no
 * cached result.
 */
package app.contact;

import android.content.Context;

import com.drabemex.sk00700.SK00700;

import java.util.ArrayList;

import app.calls.Contact;
import app.contacts.ContactLookup;
import app.contacts.ContactRestoreManager;
import app.contacts.ContactRestoreRunnable;
import androidx.loader.content.AsyncTaskLoader;
import prefs.PrefsStore;

public final class ContactsLoader extends AsyncTaskLoader<ArrayList<Contact>> {
  public ContactsLoader(Context context) {
    super(context);
  }

  @Override
  public final void onStartLoading() {
    forceLoad();
  }

  @Override
  public final void onStopLoading() {
    cancelLoad();
  }

  @Override
  public final ArrayList<Contact> loadInBackground() {
    Context context = getContext();
    SK00700.contactRecords = ContactLookup.getInstance(context).loadContacts(context);
    ContactLookup lookup = ContactLookup.getInstance(context);
    ContactRestoreManager restoreManager = lookup.repository;
    // The restore runnable runs on its own thread and is not awaited, so the count below can run
    // while it is still working.
    new Thread(new ContactRestoreRunnable(restoreManager, context)).start();

    ContactLookup cl = ContactLookup.getInstance(context);
    ArrayList<Contact> records = SK00700.contactRecords;
    int cnt = 0;
    for (Contact contact : records) {
      if ((cl.repository.findRestoreRecord(contact)) != null) {
        ++cnt;
      }
    }

    PrefsStore.putString(context, "RESTORE_COUNT", String.valueOf(cnt));
    return SK00700.contactRecords;
  }

}
