/*
 * Reads the number from the detail activity's presenter and hands it to AlertDialogs.callNumber
 * with the activity as context.
 */
package detail;

import android.view.View;

import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;

import util.AlertDialogs;

/**
 * Call: asks, then calls the shown number through 00700.
 */
public final class CallClickListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public CallClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The number is read on each click, so whatever the presenter holds at that moment is
        // called.
        AlertDialogs.callNumber(activity, activity.presenter.number);
    }
}
