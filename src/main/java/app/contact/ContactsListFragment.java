package app.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;

import app.contacts.ContactLookup;
import app.contacts3.ContactAdapter;
import app.loader.LoaderManager;
import app.permissions.PermissionChecker;

/**
 * Contacts tab content. The adapter is created in M and the presenter wiring in w reads it, so M
 * must run before w.
 */
public class ContactsListFragment extends Fragment implements ContactListView {
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public TextView emptyText;
    public ContactAdapter listAdapter;
    public ContactListPresenter presenter;

    @Override
    public final View A(LayoutInflater inflater,
                        ViewGroup container) {
        return inflater.inflate(R.layout.fragment_contact_contacts,
                container, false);
    }

    @Override
    public final void M(View view) {
        listAdapter = new ContactAdapter();
        recyclerView = view.findViewById(R.id.recyclerView_contacts);
        k();
        recyclerView.setLayoutManager(new LinearLayoutManager());
        recyclerView.setAdapter(listAdapter);
        emptyView = view.findViewById(R.id.no_contact);
        emptyText = view.findViewById(R.id.textView_contact_empty);
    }

    @Override
    public final void w() {
        N = true;
        // One ContactAdapter serves as both listAdapter and adapterHolder, and reports favorite
        // changes back to the presenter.
        presenter = new ContactListPresenter(this);
        presenter.view = this;
        presenter.listAdapter = listAdapter;
        presenter.adapterHolder = listAdapter;
        listAdapter.favoriteListener = presenter;
        ContactLookup.getInstance(k());
        presenter.loaderManager = LoaderManager.b(this);
        presenter.loader = new FavoritesLoader(k());
        // Without every permission no load starts, and the list is never filled here.
        if (PermissionChecker.hasAllPermissions(presenter.context)) {
            // Loader id 0 matches the reload in ContactListPresenter.updateFavorite.
            presenter.loaderManager.c(0, presenter);
        }
    }
}
