/*
 * Handles the delete dialog's button by removing each call in the adapter's items list from the
 * CallHistory table, one row per call id, then letting the presenter reset the screen.
 */
package app.callhistory;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import app.calls.CallHistory;
import app.calls.CallHistoryStore;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallHistoryDeleteListener implements DialogInterface.OnClickListener {

    public final CallHistoryFragment fragment;

    public CallHistoryDeleteListener(CallHistoryFragment callHistoryFragment) {
        this.fragment = callHistoryFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CallHistoryPresenter callHistoryPresenter = this.fragment.presenter;
        CallHistoryStore callHistoryStore = callHistoryPresenter.database;
        // The adapter's items list decides which rows are deleted; allItems is not read here.
        ArrayList<CallHistory> arrayList = ((CallHistoryAdapter) callHistoryPresenter.adapter).items;
        SQLiteDatabase writableDatabase = callHistoryStore.callLogManager.dbHelper.getWritableDatabase();
        Iterator<CallHistory> it = arrayList.iterator();
        while (it.hasNext()) {
            writableDatabase.delete("CallHistory", "_id=?", new String[]{String.valueOf(it.next().callId)});
        }
        // Runs after the deletes so the lists, the shared cache and the empty-state view are reset
        // only once the rows are gone.
        callHistoryPresenter.clearHistory();
    }
}
