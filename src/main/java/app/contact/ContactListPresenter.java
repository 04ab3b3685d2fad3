/*
 * Acts as the loader callback and adapter listener for the contacts list. ContactsListFragment
 * fills its fields before the first restartLoader, so onCreateLoader just hands back the
 * ready-made ContactsLoader. Toggling a favorite rewrites the comma-separated preference and
 * reloads the whole list.
 */
package app.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;

import java.util.ArrayList;

import prefs.PrefsStore;
import app.calls.Contact;
import app.contacts.ContactAdapter;
import app.contacts.ContactAdapterModel;
import app.contacts.ContactAdapterView;
import util.AlertDialogs;
import app.favorite.FavoriteListener;
import app.permissions.PermissionChecker;
import app.util.StringUtils;

/**
 * Loads contacts through ContactsLoader, fills the shared ContactAdapter and keeps the favorites
 * preference. The casts assume view is a ContactsListFragment.
 */
public final class ContactListPresenter implements FavoriteListener, LoaderManager.LoaderCallbacks<ArrayList<Contact>> {
  public ArrayList<Contact> favorites;
  public Context context;
  public ContactsLoader loader;
  public LoaderManager loaderManager;
  public ContactListView view;
  public ContactAdapterView adapterView;
  public ContactAdapterModel adapterModel;

  public ContactListPresenter(Fragment fragment) {
    super();
    this.favorites = new ArrayList<>();
    context = fragment.requireContext();
  }

  @Override
  public final void updateFavorite(String number, boolean isFavorite) {
    String favoriteStore = PrefsStore.getString(context, "CONTACT_FAVORITE");

    if (isFavorite) {
      // An empty store, or one holding a single comma, starts fresh with just the number;
      // otherwise the number is appended after a comma, so "12" followed by "34" gives "12,34".
      favoriteStore = (favoriteStore == null || favoriteStore.isEmpty() || favoriteStore.equals(","))
          ? number
          : StringUtils.concat(favoriteStore, ",", number);
    } else {
      // Removal is a plain substring replace that drops every occurrence and leaves the commas
      // behind: "12,34,56" minus "34" gives "12,,56", which the next line shrinks to "12,56".
      favoriteStore = favoriteStore.replace(number, "");
    }
    favoriteStore = favoriteStore.replace(",,", ",");
    PrefsStore.putString(context, "CONTACT_FAVORITE", favoriteStore);
    // Without the permissions no load starts, so the saved change only shows up on a later load.
    if (PermissionChecker.hasAllPermissions(context)) {
      loaderManager.restartLoader(0, null, this);
    }
  }

  @Override
  public final Loader<ArrayList<Contact>> onCreateLoader(int id, Bundle args) {
    return loader;
  }

  @Override
  public final void onLoaderReset(Loader<ArrayList<Contact>> loader) {
  }

  @Override
  public final void onLoadFinished(Loader<ArrayList<Contact>> loader, ArrayList<Contact> contacts) {
    ((ContactAdapter) adapterModel).items.clear();
    ((ContactAdapter) adapterModel).contacts.clear();

    if (contacts.isEmpty()) {
      ((ContactsListFragment) view).emptyView.setVisibility(View.VISIBLE);
      ((ContactsListFragment) view).emptyText.setText(context.getString(R.string.no_contact_address));
    } else {
      ((ContactsListFragment) view).emptyView.setVisibility(View.INVISIBLE);
      ContactAdapter adapter = (ContactAdapter) adapterModel;
      adapter.contacts.addAll(contacts);
      adapter.items.addAll(contacts);
      // Favorites are matched on a new thread. The adapter is notified below straight away, and
      // RefreshContactsTask notifies it again once the favorites sit at the top.
      new Thread(new LoadFavoritesTask(this, contacts)).start();
    }
    ((ContactAdapter) adapterView).notifyDataSetChanged();
  }

  @Override
  public final void onItemClick(int position) {
    // position indexes items, which begins with the favorites block once LoadFavoritesTask has
    // run.
    Contact contact = ((ContactAdapter) adapterModel).items.get(position);
    Bundle args = new Bundle();
    args.putParcelable("Contact", contact);
    Fragment fragment = (ContactsListFragment) view;
    Intent intent = new Intent(fragment.requireContext(), ContactDetailActivity.class);
    intent.putExtra("Contact", args);
    fragment.startActivity(intent);
  }

  @Override
  public final void onCallItem(int position) {
    String number = ((ContactAdapter) adapterModel).items.get(position).getNumbers().get(0).number;
    AlertDialogs.callNumber(context, number);
  }
}
