/*
 * Switches the host to the contacts tab. It updates the header buttons, tab fonts and underlines,
 * shows a new ContactsListFragment, and saves the choice in MainActivity.currentTag so the tab
 * comes back when the host's view is rebuilt.
 */
package app.contact;

import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.main.MainActivity;

public final class ContactsTabClickListener implements View.OnClickListener {
  public final ContactHostFragment host;
  public final Typeface boldTypeface;
  public final Typeface normalTypeface;

  public ContactsTabClickListener(ContactHostFragment contactHostFragment,
      Typeface boldTypeface, Typeface normalTypeface) {
    this.host = contactHostFragment;
    this.boldTypeface = boldTypeface;
    this.normalTypeface = normalTypeface;
  }

  @Override
  public final void onClick(View v) {
    // The switch is blocked during call history edit mode, because the edit and done handlers cast
    // contentFragment to CallHistoryFragment.
    if (host.editing)
      return;
    host.currentView = "Contacts";
    host.editButton.setVisibility(View.INVISIBLE);
    // Add is offered only on the contacts tab, and edit only on call history.
    host.addButton.setVisibility(View.VISIBLE);
    host.callHistoryTab.setTextColor(host.requireActivity().getResources().getColor(R.color.black));
    host.contactsTab.setTextColor(host.requireActivity().getResources().getColor(R.color.black));
    host.contactsTab.setTypeface(boldTypeface);
    host.callHistoryTab.setTypeface(normalTypeface);
    host.tabLine2.setBackgroundColor(host.requireActivity().getResources().getColor(R.color.black));
    host.tabLine1.setBackgroundColor(host.requireActivity().getResources().getColor(R.color.colorLineGray1));
    // Mirrors the Contacts branch of ContactHostFragment.onViewCreated; keep both in step.
    Fragment f = new ContactsListFragment();
    host.contentFragment = f;
    host.showChildFragment(f);
    MainActivity ma = (MainActivity) host.requireActivity();
    ma.currentTag = host.currentView;
  }
}
