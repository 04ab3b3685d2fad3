package detail;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;

/**
 * Edit: opens the system contact editor on the shown contact (the button shows only for a known
 * contact).
 */
public final class EditClickListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public EditClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI, activity.presenter.contact.contactId));
        activity.startActivity(intent);
    }
}
