/*
 * Opens the system's new-contact screen with a blank name, a preset phone value and the mobile
 * phone type already filled in.
 */
package app.contact;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

public final class AddContactClickListener implements View.OnClickListener {
  public final ContactHostFragment host;

  public AddContactClickListener(ContactHostFragment contactHostFragment) {
    this.host = contactHostFragment;
  }

  @Override
  public final void onClick(View v) {
    Intent i = new Intent(Intent.ACTION_INSERT);
    i.setType(ContactsContract.RawContacts.CONTENT_TYPE);
    i.putExtra(ContactsContract.Intents.Insert.NAME, "")
            .putExtra(ContactsContract.Intents.Insert.PHONE, "00700")
            .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
    // The screen is started through the host fragment, and no result from the editor is read back
    // here.
    host.startActivity(i);
  }
}
