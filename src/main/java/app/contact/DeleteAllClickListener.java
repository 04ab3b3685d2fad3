/*
 * Asks for confirmation before deleting all call history, with a CallHistoryDeleteListener bound
 * to the shown CallHistoryFragment as the confirm action.
 */
package app.contact;

import android.view.View;

import com.drabemex.sk00700.R;

import app.callhistory.CallHistoryDeleteListener;
import app.callhistory.CallHistoryFragment;
import util.AlertDialogs;

public final class DeleteAllClickListener implements View.OnClickListener {
  public final ContactHostFragment host;

  public DeleteAllClickListener(ContactHostFragment contactHostFragment) {
    this.host = contactHostFragment;
  }

  @Override
  public final void onClick(View v) {
    // The button only shows in edit mode, which is entered from the call history tab, so the cast
    // relies on that tab being shown.
    CallHistoryFragment f = (CallHistoryFragment) host.contentFragment;
    String message = f.getString(R.string.label_delete_all_call_history);

    AlertDialogs.showConfirmDialog(f.requireContext(), message, new CallHistoryDeleteListener(f), null);
  }
}
