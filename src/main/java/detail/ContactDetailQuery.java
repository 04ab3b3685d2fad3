package detail;

import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;

/**
 * The contact whose details the screen loads (loader 0): its contact id as text.
 */
public final class ContactDetailQuery {
    public final ContactDetailActivity activity;
    public String contactId;

    public ContactDetailQuery(ContactDetailActivity activity) {
        this.activity = activity;
    }
}
