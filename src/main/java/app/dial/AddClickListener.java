/*
 * Builds an insert intent for a new raw contact and starts it from the dial fragment. The system
 * editor opens with an empty name and a mobile number.
 */
package app.dial;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import util.AlertDialogs;

/**
 * Opens the system contact editor with the typed number, dialled through 00700, filled in.
 */
public final class AddClickListener implements View.OnClickListener {
    public final DialFragment fragment;

    public AddClickListener(DialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_INSERT);
        i.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        // The phone extra is fragment.number rewritten by AlertDialogs.dialNumber, not the raw
        // text of the number field.
        i.putExtra(ContactsContract.Intents.Insert.NAME, "")
                .putExtra(ContactsContract.Intents.Insert.PHONE, AlertDialogs.dialNumber(fragment.number))
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        fragment.startActivity(i);
    }
}
