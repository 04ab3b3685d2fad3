/*
 * Opens the search screen and passes the host's current tab name, "CallHistory" or "Contacts", as
 * the curView extra so the search screen knows which tab opened it.
 */
package app.contact;

import android.content.Intent;
import android.view.View;

import com.drabemex.sk00700.view.contact.search.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
  public final ContactHostFragment host;

  public SearchClickListener(ContactHostFragment contactHostFragment) {
    this.host = contactHostFragment;
  }

  @Override
  public final void onClick(View v) {
    Intent i = new Intent(host.requireContext(), SearchActivity.class);
    i.putExtra("curView", host.currentView);
    host.startActivity(i);
  }
}
