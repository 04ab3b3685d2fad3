/*
 * Builds an smsto: URI from the presenter's number and starts an ACTION_SENDTO activity, so the
 * system opens a messaging app on it.
 */
package detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;

/**
 * SMS: opens the messaging app on the shown number.
 */
public final class SmsClickListener implements View.OnClickListener {
    public final ContactDetailActivity activity;

    public SmsClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The number is read at tap time, so any later change to presenter.number is what gets
        // used.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + activity.presenter.number)));
    }
}
