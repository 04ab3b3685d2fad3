/*
 * Shows the call history list. onViewCreated fills the shared contact cache when needed, builds
 * the adapter and swipe handling, and finds the empty-state views. onActivityCreated then builds
 * the presenter, points the adapter's click listeners at it and, if permissions allow, shows a
 * loading dialog and starts the loader. The presenter reads progressDialog, emptyText and
 * noHistoryLayout directly from these public fields.
 */
package app.callhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calls.Contact;
import app.calls.CallHistoryStore;
import app.contacts.ContactLookup;
import app.permissions.PermissionChecker;
import dialog.LoadingDialog;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;

import java.util.ArrayList;

public class CallHistoryFragment extends Fragment implements CallHistoryView {
    public CallHistoryAdapter adapter;
    public LinearLayout noHistoryLayout;
    public TextView emptyText;
    public RecyclerView recyclerView;
    public CallHistoryPresenter presenter;
    public LoadingDialog progressDialog;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_contact_callhistory, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        ArrayList<Contact> contacts = SK00700.contactRecords;
        // Contacts load only when the cache is null or empty and every permission is granted;
        // otherwise the cache is left as it is.
        if ((contacts == null || contacts.size() == 0) && PermissionChecker.hasAllPermissions(this.requireContext())) {
            SK00700.contactRecords = ContactLookup.getInstance(this.requireContext()).loadContacts(this.requireContext());
        }
        contacts = SK00700.contactRecords;
        this.adapter = new CallHistoryAdapter();
        this.recyclerView = view.findViewById(R.id.recyclerView_call_history);
        this.recyclerView.setAdapter(this.adapter);
        // The instance is not stored; it keeps this fragment so that swipes reach the presenter's
        // selectionListener.
        new CallHistorySwipeCallback(this, this.requireContext(), this.recyclerView);
        this.noHistoryLayout = view.findViewById(R.id.no_call_history);
        // Starts hidden; the presenter shows it when a load returns no calls or the last call is
        // removed.
        this.noHistoryLayout.setVisibility(View.INVISIBLE);
        this.emptyText = view.findViewById(R.id.textView_call_history_empty);
    }

    /**
     * Takes a View visibility constant. The presenter passes View.VISIBLE or View.INVISIBLE.
     */
    public final void setNoHistoryVisibility(final int visibility) {
        this.noHistoryLayout.setVisibility(visibility);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        // Relies on onViewCreated having already created the adapter, because wiring the listeners onto a null
        // adapter would throw.
        super.onActivityCreated(savedInstanceState);
        (this.presenter = new CallHistoryPresenter(this)).fragment = this;
        this.presenter.adapter = this.adapter;
        // One adapter fills both roles: the model holding the lists and the view that receives
        // change notifications.
        this.presenter.recyclerAdapter = this.adapter;
        this.adapter.itemClickListener = this.presenter.itemClickListener;
        this.adapter.selectionListener = this.presenter.selectionListener;
        this.adapter.deleteClickListener = this.presenter.deleteClickListener;
        this.adapter.callClickListener = this.presenter.callClickListener;
        this.presenter.database = CallHistoryStore.getInstance(this.requireContext());
        (this.presenter.loader = new CallHistoryLoader(this.requireContext())).callback = this.presenter;
        this.presenter.loaderManager = LoaderManager.getInstance(this);
        final CallHistoryPresenter presenter = this.presenter;
        // Without every permission nothing loads and no dialog appears, so the list stays empty
        // with the no-history view hidden.
        if (PermissionChecker.hasAllPermissions(presenter.context)) {
            // The dialog is created once per fragment, and onLoadFinished dismisses it.
            if (((CallHistoryFragment) presenter.fragment).progressDialog == null) {
                ((CallHistoryFragment) presenter.fragment).progressDialog = new LoadingDialog(this.requireActivity());
            }
            ((CallHistoryFragment) presenter.fragment).progressDialog.show();
            // onCreateLoader ignores both the id and the args and returns the loader built above.
            presenter.loaderManager.initLoader(0, null, presenter);
        }
    }

}
