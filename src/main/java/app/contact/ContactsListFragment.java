/*
 * Shows the contacts list in a RecyclerView with an empty placeholder and wires a
 * ContactListPresenter to it. A single ContactAdapter serves as the presenter's model, its view
 * and the source of favorite toggles. The first load runs only when PermissionChecker reports that
 * all permissions are granted; otherwise the list stays empty until a later restart.
 */
package app.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;

import app.contacts.ContactLookup;
import app.contacts.ContactAdapter;
import app.permissions.PermissionChecker;

/**
 * Contacts tab content. The adapter is created in onViewCreated and the presenter wiring in onActivityCreated reads it,
 * so onViewCreated must run first.
 */
public class ContactsListFragment extends Fragment implements ContactListView {
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public TextView emptyText;
    public ContactAdapter listAdapter;
    public ContactListPresenter presenter;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_contacts,
                container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        listAdapter = new ContactAdapter();
        recyclerView = view.findViewById(R.id.recyclerView_contacts);
        // The RecyclerView needs a layout manager before it can lay out rows; this one gives a
        // vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(listAdapter);
        emptyView = view.findViewById(R.id.no_contact);
        emptyText = view.findViewById(R.id.textView_contact_empty);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One ContactAdapter serves as both adapterModel and adapterView, and reports favorite
        // changes back to the presenter.
        presenter = new ContactListPresenter(this);
        presenter.view = this;
        presenter.adapterModel = listAdapter;
        presenter.adapterView = listAdapter;
        listAdapter.favoriteListener = presenter;
        ContactLookup.getInstance(requireContext());
        // This LoaderManager is scoped to this fragment, so its loaders follow the fragment's
        // lifecycle.
        presenter.loaderManager = LoaderManager.getInstance(this);
        // The loader must be set before restartLoader, because onCreateLoader only returns this
        // field.
        presenter.loader = new ContactsLoader(requireContext());
        if (PermissionChecker.hasAllPermissions(presenter.context)) {
            // Loader id 0 is the same id that updateFavorite restarts, so both calls share one
            // loader slot.
            presenter.loaderManager.restartLoader(0, null, presenter);
        }
    }
}
