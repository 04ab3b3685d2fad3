/*
 * Holds the contact detail activity and finishes it on any click, returning to the screen beneath
 * it.
 */
package detail;

import android.view.View;

import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;

/**
 * Back: closes the detail screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public BackClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
