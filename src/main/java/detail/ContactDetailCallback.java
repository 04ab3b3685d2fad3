package detail;

import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;

/**
 * The contact whose details the screen loads (loader 0): its contact id as text.
 */
public final class ContactDetailCallback {
    public final ContactDetailActivity activity;
    public String contactId;

    public ContactDetailCallback(ContactDetailActivity activity) {
        this.activity = activity;
    }
}
