package app.contact;

import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.main.MainActivity;

import app.callhistory.CallHistoryFragment;
import app.country.CountryRepository;

/**
 * Shows the call history tab. This mirrors the else-branch of ContactHostFragment.onViewCreated, so any change
 * to the tab's look must be made in both places.
 */
public final class CallHistoryTabClickListener implements View.OnClickListener {
  public final ContactHostFragment host;
  public final Typeface normalTypeface;
  public final Typeface boldTypeface;

  public CallHistoryTabClickListener(ContactHostFragment contactHostFragment,
      Typeface normalTypeface, Typeface boldTypeface) {
    this.host = contactHostFragment;
    this.normalTypeface = normalTypeface;
    this.boldTypeface = boldTypeface;
  }

  @Override
  public final void onClick(View v) {
    CountryRepository.getInstance(host.requireContext());
    host.currentView = "CallHistory";
    host.editButton.setVisibility(View.VISIBLE);
    host.addButton.setVisibility(View.INVISIBLE);
    host.contactsTab.setTextColor(host.requireActivity().getResources().getColor(R.color.black));
    host.callHistoryTab.setTextColor(host.requireActivity().getResources().getColor(R.color.black));
    host.contactsTab.setTypeface(normalTypeface);
    host.callHistoryTab.setTypeface(boldTypeface);
    // Under the active call history tab, tabLine1 is dark and tabLine2 is gray.
    // ContactsTabClickListener swaps them.
    host.tabLine2.setBackgroundColor(host.requireActivity().getResources().getColor(R.color.colorLineGray1));
    host.tabLine1.setBackgroundColor(host.requireActivity().getResources().getColor(R.color.black));
    // A new fragment is made on each click. contentFragment must point to it, because the edit,
    // done and delete-all listeners cast it.
    Fragment f = new CallHistoryFragment();
    host.contentFragment = f;
    host.showChildFragment(f);
    // currentTag records the tab so that onViewCreated restores it when the view is rebuilt.
    MainActivity ma = (MainActivity) host.requireActivity();
    ma.currentTag = host.currentView;
  }
}
