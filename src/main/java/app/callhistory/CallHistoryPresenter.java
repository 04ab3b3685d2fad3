package app.callhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import app.calls.CallHistory;
import app.calls.CallHistoryStore;
import app.calls.CallHistoryListener;
import app.contact.ContactHostFragment;
import util.AlertDialogs;
import app.listener.PositionClickListener;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;

import java.util.ArrayList;

/**
 * Links the history list to the store and loader. It fills the adapter on load, deletes single
 * calls and clears everything, and it keeps allItems and items in step. The fragment is always
 * cast to CallHistoryFragment, so any other CallHistoryView throws ClassCastException.
 */
public final class CallHistoryPresenter implements LoaderManager.LoaderCallbacks<ArrayList<CallHistory>>, CallHistoryListener, CallHistoryLoader.LoadCallback {
    public Context context;

    public CallHistoryAdapterModel adapter;

    public CallHistoryLoader loader;

    public LoaderManager loaderManager;

    public CallHistoryView fragment;

    public CallHistoryStore database;

    public CallHistoryAdapterView recyclerAdapter;

    public PositionClickListener callClickListener = new PositionClickListener() {
        @Override
        public final void onClick(int i) {
            String number = ((CallHistoryAdapter) CallHistoryPresenter.this.adapter).getItem(i).number;
            AlertDialogs.showCallDialog(CallHistoryPresenter.this.context, number);
        }
    };

    public PositionClickListener itemClickListener = new PositionClickListener() {
        @Override
        public final void onClick(int i) {
            CallHistory item = ((CallHistoryAdapter) CallHistoryPresenter.this.adapter).getItem(i);
            Bundle bundle = new Bundle();
            // The entry goes into a Bundle under "CallHistory", and that Bundle goes into the
            // intent under the same key. The reader has to unwrap both levels.
            bundle.putParcelable("CallHistory", item);
            Fragment host = (CallHistoryFragment) CallHistoryPresenter.this.fragment;
            String.valueOf(bundle);
            Intent intent = new Intent(host.requireContext(), ContactDetailActivity.class);
            intent.putExtra("CallHistory", bundle);
            host.startActivity(intent);
        }
    };

    public PositionClickListener selectionListener = new PositionClickListener() {
        @Override
        public final void onClick(int i) {
            // This only switches the remove button on, so tapping an already selected row does
            // nothing. The position is then notified with PAYLOAD_SELECTED.
            if (!((CallHistoryAdapter) CallHistoryPresenter.this.adapter).items.get(i).showRemoveButton) {
                ((CallHistoryAdapter) CallHistoryPresenter.this.adapter).items.get(i).showRemoveButton ^= true;
                RecyclerView.Adapter adapterView = (CallHistoryAdapter) CallHistoryPresenter.this.recyclerAdapter;
                adapterView.notifyItemChanged(i, CallHistoryAdapter.PAYLOAD_SELECTED);
            }
        }
    };

    public PositionClickListener deleteClickListener = new PositionClickListener() {
        @Override
        public final void onClick(int i) {
            CallHistoryPresenter callHistoryPresenter = CallHistoryPresenter.this;
            // Passes this presenter as the CallHistoryListener for the store to report back to.
            callHistoryPresenter.database.deleteCall(((CallHistoryAdapter) callHistoryPresenter.adapter).getItem(i), CallHistoryPresenter.this);
        }
    };

    /**
     * Resets the screen after every row is deleted. It shows the empty message, clicks the parent
     * fragment's done button (leaving edit mode), unchecks all rows, and empties both adapter lists and the shared
     * cache. The parent must be a ContactHostFragment, or the cast throws.
     */
    public final void clearHistory() {
        String string = this.context.getString(R.string.no_contact_call_history);
        ((CallHistoryFragment) this.fragment).emptyText.setText(string);
        ((CallHistoryFragment) this.fragment).setNoHistoryVisibility(View.VISIBLE);
        ((ContactHostFragment) ((CallHistoryFragment) this.fragment).getParentFragment()).doneLayout.callOnClick();
        ((CallHistoryAdapter) this.adapter).setAllChecked(false);
        CallHistoryAdapter callHistoryAdapter = (CallHistoryAdapter) this.adapter;
        callHistoryAdapter.allItems.clear();
        callHistoryAdapter.items.clear();
        ((CallHistoryAdapter) this.recyclerAdapter).notifyDataSetChanged();
        ArrayList<CallHistory> arrayList = SK00700.callHistories;
        // Removing the list from itself empties it in place, so every holder of this same list
        // sees it empty.
        arrayList.removeAll(arrayList);
    }

    @Override
    public final Loader<ArrayList<CallHistory>> onCreateLoader(int id, Bundle args) {
        return this.loader;
    }

    @Override
    public final void onLoadFinished(Loader<ArrayList<CallHistory>> loader, ArrayList<CallHistory> arrayList) {
        // The dialog is dismissed only while it is showing. Both lists are then rebuilt from
        // scratch: an empty result shows the no-history view with its message, and otherwise the
        // view is hidden.
        CallHistoryFragment callHistoryFragment = (CallHistoryFragment) this.fragment;
        if (callHistoryFragment.progressDialog != null && callHistoryFragment.progressDialog.isShowing()) {
            callHistoryFragment.progressDialog.dismiss();
        }
        CallHistoryAdapter callHistoryAdapter = (CallHistoryAdapter) this.adapter;
        callHistoryAdapter.allItems.clear();
        callHistoryAdapter.items.clear();
        if (arrayList.isEmpty()) {
            ((CallHistoryFragment) this.fragment).setNoHistoryVisibility(View.VISIBLE);
            String string = this.context.getString(R.string.no_contact_call_history);
            ((CallHistoryFragment) this.fragment).emptyText.setText(string);
        } else {
            // allItems and items get the same entries in the same order.
            callHistoryAdapter.allItems.addAll(arrayList);
            callHistoryAdapter.items.addAll(arrayList);
            ((CallHistoryFragment) this.fragment).setNoHistoryVisibility(View.INVISIBLE);
        }
        ((CallHistoryAdapter) this.recyclerAdapter).notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader<ArrayList<CallHistory>> loader) {
    }

    public final void onCallDeleted(CallHistory callHistory) {
        // The index is read before removal so the notification targets the row's former position.
        // A call that is missing from items gives -1.
        int indexOf = ((CallHistoryAdapter) this.adapter).items.indexOf(callHistory);
        CallHistoryAdapter callHistoryAdapter = (CallHistoryAdapter) this.adapter;
        callHistoryAdapter.allItems.remove(callHistory);
        callHistoryAdapter.items.remove(callHistory);
        ((RecyclerView.Adapter) this.recyclerAdapter).notifyItemRemoved(indexOf);
        // Removing the last row shows the no-history view, but the empty text is not set here.
        if (((CallHistoryAdapter) this.adapter).getItemCount() == 0) {
            ((CallHistoryFragment) this.fragment).setNoHistoryVisibility(View.VISIBLE);
        }
        SK00700.callHistories.remove(callHistory);
    }

    /**
     * Only the context is taken here, so the caller has to assign the fragment field.
     */
    public CallHistoryPresenter(Fragment fragment) {
        this.context = fragment.requireContext();
    }
}
