package app.dial;

import android.view.View;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.main.MainActivity;

/**
 * 최근통화내역: opens the call history, in the contact tab.
 */
public final class CallLogClickListener implements View.OnClickListener {
    public final DialFragment fragment;

    public CallLogClickListener(DialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainActivity main = (MainActivity) fragment.requireActivity();
        main.currentTag = "CallHistory";
        main.selectMenuItem(R.id.navigation_contact);
        // A contact tab made earlier keeps its own sub-tab: switch it to the call history.
        if (main.contactFragment != null && main.contactFragment.callHistoryTab != null) {
            main.contactFragment.callHistoryTab.performClick();
        }
    }
}
