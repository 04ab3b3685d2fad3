/*
 * Leaves edit mode: it restores the normal title and header controls, hides delete-all, and passes
 * false to setAllChecked on the call history adapter before redrawing the list.
 */
package app.contact;

import android.view.View;

import com.drabemex.sk00700.R;

import app.callhistory.CallHistoryFragment;
import app.callhistory.CallHistoryPresenter;
import app.callhistory.CallHistoryAdapter;

public final class DoneClickListener implements View.OnClickListener {
  public final ContactHostFragment host;

  public DoneClickListener(ContactHostFragment contactHostFragment) {
    this.host = contactHostFragment;
  }

  @Override
  public final void onClick(View v) {
    ContactHostFragment f = host;
    // editing has to be cleared first, because its value is what setAllChecked receives below.
    f.editing = false;
    f.titleView.setText(R.string.appbar_contact);
    f.deleteAllLayout.setVisibility(View.INVISIBLE);
    f.editButton.setVisibility(View.VISIBLE);
    f.searchLayout.setVisibility(View.VISIBLE);
    f.doneLayout.setVisibility(View.INVISIBLE);
    CallHistoryPresenter presenter = ((CallHistoryFragment) f.contentFragment).presenter;
    ((CallHistoryAdapter) presenter.adapter).setAllChecked(f.editing);
    ((CallHistoryAdapter) presenter.recyclerAdapter).notifyDataSetChanged();
  }
}
