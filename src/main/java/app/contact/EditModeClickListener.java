/*
 * Enters edit mode on the call history tab. It swaps the edit and search controls for done,
 * changes the title, and passes true to setAllChecked on the call history adapter before redrawing
 * the list.
 */
package app.contact;

import android.view.View;

import com.drabemex.sk00700.R;

import app.callhistory.CallHistoryFragment;
import app.callhistory.CallHistoryPresenter;
import app.callhistory.CallHistoryAdapter;

public final class EditModeClickListener implements View.OnClickListener {
  public final ContactHostFragment host;

  public EditModeClickListener(ContactHostFragment contactHostFragment) {
    this.host = contactHostFragment;
  }

  @Override
  public final void onClick(View v) {
    ContactHostFragment f = host;
    f.editing = true;
    // Delete-all appears only when the list has entries; with zero items it stays hidden.
    if (((CallHistoryFragment) f.contentFragment).adapter.items.size() > 0)
      f.deleteAllLayout.setVisibility(View.VISIBLE);
    f.titleView.setText(R.string.appbar_contact_edit);
    f.editButton.setVisibility(View.INVISIBLE);
    f.searchLayout.setVisibility(View.INVISIBLE);
    f.doneLayout.setVisibility(View.VISIBLE);
    CallHistoryPresenter presenter = ((CallHistoryFragment) f.contentFragment).presenter;
    ((CallHistoryAdapter) presenter.adapter).setAllChecked(f.editing);
    ((CallHistoryAdapter) presenter.recyclerAdapter).notifyDataSetChanged();
  }
}
