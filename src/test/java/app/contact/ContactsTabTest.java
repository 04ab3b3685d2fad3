/*
 * Covers the contacts side of the app on a Robolectric device with fake providers. It tests the
 * contacts list with favourites kept in PrefsStore; the header's tab switching and its add and
 * search buttons; SearchActivity over contacts and calls; ContactDetailActivity opened from a
 * contact or a call; and ContactRestoreManager's rewriting of stored numbers. setUp seeds three
 * contacts, two already in the 00700 form and one in local form, and tests find them by id through
 * ContactLookup. Favourites are stored under CONTACT_FAVORITE as comma-joined bracketed ids.
 * Several screens load in the background, so tests poll with DeviceProviders.waitFor before
 * asserting.
 */
package app.contact;

import support.DeviceProviders;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;
import com.drabemex.sk00700.view.contact.search.SearchActivity;
import com.drabemex.sk00700.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collection;

import app.calls.CallHistory;
import app.calls.Contact;
import app.calls.CallHistoryStore;
import app.contact.detail.ContactDetailViewHolder;
import app.contacts.ContactLookup;
import app.contacts.ContactRestoreManager;
import app.contacts.ContactViewHolder;
import app.country.CountryRepository;
import prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {
    private Application app;
    private DeviceProviders.Contacts contacts;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceProviders.freshDevice();
        DeviceProviders.calls();
        contacts = DeviceProviders.contacts();
        // Contacts 1 and 2 are stored in the 00700 form and contact 3 in local form. Searches,
        // detail screens and restore rely on these exact numbers.
        contacts.add(1, "Alice", "0070014155550100");
        contacts.add(2, "Bob", "00700442071234567");
        contacts.add(3, "Carol", "01012345678");
    }

    private Contact contact(long id) {
        // Loads the contacts afresh and scans them in order. Returns null when no contact has the
        // id.
        for (Object found : ContactLookup.getInstance(app).loadContacts(app)) {
            Contact contact = (Contact) found;
            if (contact.contactId == id) {
                return contact;
            }
        }
        return null;
    }

    private String countryName(String number) {
        // The expected country text is computed through the same repository the screens use,
        // rather than being written out.
        return CountryRepository.getInstance(app).findByDialNumber(number).nameKor;
    }

    private static ArrayList<String> names(ArrayList<Contact> list) {
        ArrayList<String> names = new ArrayList<>();
        for (Contact contact : list) {
            names.add(contact.name);
        }
        return names;
    }

    @Test
    public void listPutsFavouritesFirstAndAToggleMovesOne() {
        // Seeds contact 2 as the only favourite before the activity starts.
        PrefsStore.putString(app, "CONTACT_FAVORITE", "[2]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.navigation_contact));
        DeviceProviders.waitFor(() -> activity.contactFragment.contactsTab != null);
        activity.contactFragment.contactsTab.performClick();
        DeviceProviders.waitFor(() -> activity.contactFragment.contentFragment instanceof ContactsListFragment
                && ((ContactsListFragment) activity.contactFragment.contentFragment).listAdapter != null
                && ((ContactsListFragment) activity.contactFragment.contentFragment).listAdapter.favorites.size() == 1);
        ContactsListFragment list = (ContactsListFragment) activity.contactFragment.contentFragment;
        assertEquals("Contacts", activity.currentTag);
        // items holds the favourites section and then all contacts, so the favourite appears
        // twice: Bob first, then Alice and Bob.
        assertEquals("[Bob, Alice, Bob]", names(list.listAdapter.items).toString());
        DeviceProviders.waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(1) != null);
        ContactViewHolder first = (ContactViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        // Row 0 opens the favourites section, so it shows the section header and the country of
        // that contact's number.
        assertEquals(View.VISIBLE, first.favHeader.getVisibility());
        assertEquals(countryName("00700442071234567"), first.countryView.getText().toString());

        Thread[] changedOn = new Thread[1];
        // Swaps in a list that records which thread calls addAll at an index, the call used to put
        // favourites ahead of the contacts.
        list.listAdapter.items = new ArrayList<Contact>(list.listAdapter.items) {
            @Override
            public boolean addAll(int index, Collection<? extends Contact> added) {
                changedOn[0] = Thread.currentThread();
                return super.addAll(index, added);
            }
        };
        ((ContactViewHolder) list.recyclerView.findViewHolderForAdapterPosition(1)).bookmarkBox.performClick();
        // Toggling contact 1 appends its id after the existing one.
        assertEquals("[2],[1]", PrefsStore.getString(app, "CONTACT_FAVORITE"));
        DeviceProviders.waitFor(() -> list.listAdapter.favorites.size() == 2 && list.listAdapter.items.size() == 4);
        // After the reload there are two favourites followed by the two contacts, four items in
        // all.
        assertEquals("[Alice, Bob, Alice, Bob]", names(list.listAdapter.items).toString());
        // The reload replaces the loaded contacts, and the favourites join the list on the UI thread.
        assertEquals("[Alice, Bob]", names(list.listAdapter.contacts).toString());
        // The favourites are inserted on the main thread, not the background thread that did the
        // reload.
        assertEquals(Looper.getMainLooper().getThread(), changedOn[0]);
    }

    @Test
    public void headerSwitchesTabsAddsAndSearches() {
        // Installing the contacts provider again leaves it without the seeded contacts, which the
        // empty-view wait below depends on.
        DeviceProviders.contacts();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.navigation_contact));
        DeviceProviders.waitFor(() -> activity.contactFragment.contactsTab != null);
        ContactHostFragment host = activity.contactFragment;
        host.contactsTab.performClick();
        DeviceProviders.waitFor(() -> host.contentFragment instanceof ContactsListFragment
                && ((ContactsListFragment) host.contentFragment).emptyView != null
                && ((ContactsListFragment) host.contentFragment).emptyView.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_contact_address),
                ((ContactsListFragment) host.contentFragment).emptyText.getText().toString());

        host.addButton.performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        // Add opens the system insert screen with 00700 prefilled as the phone number.
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("00700", add.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE));
        host.searchLayout.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen is told which list it searches through the curView extra.
        assertEquals("Contacts", search.getStringExtra("curView"));

        host.callHistoryTab.performClick();
        DeviceProviders.waitFor(() -> host.contentFragment instanceof app.callhistory.CallHistoryFragment
                && ((app.callhistory.CallHistoryFragment) host.contentFragment).presenter != null);
        // Switching to call history changes currentTag and shows the edit button that the contacts
        // tab does not use.
        assertEquals("CallHistory", activity.currentTag);
        assertEquals(View.VISIBLE, host.editButton.getVisibility());
    }

    @Test
    public void searchFindsByNameNumberAndCountryAndOpensTheDetail() {
        // SearchActivity reads contacts from the static SK00700.contactRecords, so that field is
        // filled before the activity starts.
        SK00700.contactRecords = ContactLookup.getInstance(app).loadContacts(app);
        Intent intent = new Intent(app, SearchActivity.class).putExtra("curView", "Contacts");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Queries match by name regardless of case, by part of the number, and by the country name
        // of the number. Each case must give exactly one hit, and the query doubles as the
        // assertion message.
        String[][] cases = {{"ALI", "Alice"}, {"44207", "Bob"}, {countryName("0070014155550100"), "Alice"}};
        for (String[] c : cases) {
            search.searchText.setText(c[0]);
            assertEquals(c[0], 1, search.resultAdapter.getItemCount());
            assertEquals(c[1], ((Contact) search.resultAdapter.results.get(0)).name);
            assertEquals(View.INVISIBLE, search.noResultLayout.getVisibility());
        }
        search.searchText.setText("zzz");
        assertEquals(0, search.resultAdapter.getItemCount());
        // With no hit, the adapter is empty and the no-result layout shows.
        assertEquals(View.VISIBLE, search.noResultLayout.getVisibility());

        search.searchText.setText("bob");
        DeviceProviders.waitFor(() -> search.resultList.findViewHolderForAdapterPosition(0) != null);
        search.resultList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Clicking the result for bob opens the detail with contact 2 parcelled in a bundle under
        // the key Contact.
        assertEquals(2, ((Contact) detail.getBundleExtra("Contact").getParcelable("Contact")).contactId);
    }

    @Test
    public void searchOverCallsMatchesTheCountry() {
        // Call search reads the static SK00700.callHistories. The +44 call is found by the country
        // of the matching 00700 number, and the +1 call is not.
        SK00700.callHistories = new ArrayList<>();
        SK00700.callHistories.add(new CallHistory(null, "+442071234567", "10", "2", null));
        SK00700.callHistories.add(new CallHistory(null, "+14155550100", "10", "1", null));
        Intent intent = new Intent(app, SearchActivity.class).putExtra("curView", "CallHistory");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.searchText.setText(countryName("00700442071234567"));
        assertEquals(1, search.resultAdapter.getItemCount());
        assertEquals("+442071234567", ((CallHistory) search.resultAdapter.results.get(0)).number);
    }

    @Test
    public void detailFromAContactListsItsCallsAndCallsOrTextsIt() {
        ContentValues call = new ContentValues();
        call.put("number", "+14155550100");
        call.put("date", "12.01 PM 03:04");
        call.put("duration", "125");
        call.put("type", "2");
        // The call goes straight into the local table in + form. The detail for contact 1, stored
        // in 00700 form, still lists it, so the two forms are matched.
        CallHistoryStore.getInstance(app).callLogManager.dbHelper.getWritableDatabase().insert("CallHistory", null, call);
        Bundle bundle = new Bundle();
        bundle.putParcelable("Contact", contact(1));
        Intent intent = new Intent(app, ContactDetailActivity.class).putExtra("Contact", bundle);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        DeviceProviders.waitFor(() -> detail.adapter.items != null);

        // The number is shown as prefix, country code and rest, separated by spaces.
        assertEquals("00700 1 4155550100", detail.numberText.getText().toString());
        assertEquals(countryName("0070014155550100"), detail.country.getText().toString());
        assertEquals(View.VISIBLE, detail.edit.getVisibility());
        assertEquals(View.VISIBLE, detail.bookmarkCheckBox.getVisibility());
        assertEquals(1, detail.adapter.items.size());
        DeviceProviders.waitFor(() -> detail.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ContactDetailViewHolder row = (ContactDetailViewHolder) detail.recyclerView.findViewHolderForAdapterPosition(0);
        // The 125-second duration is shown as 2 minutes 5 seconds.
        assertEquals("2분5초", row.callDurationText.getText().toString());

        // Calling goes through a confirmation dialog and dials the stored 00700 number.
        detail.findViewById(R.id.btn_call).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceProviders.waitFor(() -> true);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0070014155550100", dial.getDataString());

        // Texting opens the SMS app directly with smsto and the same number, without a dialog.
        detail.findViewById(R.id.btn_sms).performClick();
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:0070014155550100", sms.getDataString());

        detail.bookmarkCheckBox.performClick();
        // No favourite was stored before, so ticking contact 1 stores just [1].
        assertEquals("[1]", PrefsStore.getString(app, "CONTACT_FAVORITE"));
    }

    @Test
    public void detailRowReusedForACallShowsItsLog() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Contact", contact(2));
        Intent intent = new Intent(app, ContactDetailActivity.class).putExtra("Contact", bundle);
        ActivityController<ContactDetailActivity> screen = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup();
        ContactDetailActivity detail = screen.get();
        DeviceProviders.waitFor(() -> detail.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ContactDetailViewHolder row = (ContactDetailViewHolder) detail.recyclerView.findViewHolderForAdapterPosition(0);
        // Contact 2 has no calls yet, so the row's call-log section is GONE.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ll_phone_log).getVisibility());

        // A call made from the screen: coming back reloads the calls into the same row.
        DeviceProviders.calls().add("+442071234567", 2, System.currentTimeMillis());
        // The full lifecycle round trip makes the screen reload its calls, and the wait is for a
        // row with a number.
        screen.pause().stop().restart().start().resume();
        DeviceProviders.waitFor(() -> detail.recyclerView.findViewHolderForAdapterPosition(0) != null
                && !detail.adapter.items.get(0).number.isEmpty());
        row = (ContactDetailViewHolder) detail.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ll_phone_log).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ll_phone_log1).getVisibility());
    }

    @Test
    public void detailFromAnUnknownCallOffersToSaveIt() {
        // This call belongs to no saved contact, so the detail opened from it cannot offer the
        // bookmark or edit buttons.
        DeviceProviders.calls().add("+442071234567", 1, System.currentTimeMillis());
        CallHistory call = new CallHistory(null, "+442071234567", "30", "1", null);
        call.date = "12.01 PM 03:04";
        Bundle bundle = new Bundle();
        bundle.putParcelable("CallHistory", call);
        Intent intent = new Intent(app, ContactDetailActivity.class).putExtra("CallHistory", bundle);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        DeviceProviders.waitFor(() -> detail.adapter.items != null
                && detail.recyclerView.findViewHolderForAdapterPosition(0) != null);

        assertEquals(countryName("00700442071234567"), detail.country.getText().toString());
        assertEquals(View.INVISIBLE, detail.bookmarkCheckBox.getVisibility());
        assertEquals(View.INVISIBLE, detail.edit.getVisibility());
        ContactDetailViewHolder row = (ContactDetailViewHolder) detail.recyclerView.findViewHolderForAdapterPosition(0);
        // The row offers to save the unknown number instead.
        assertEquals(View.VISIBLE, row.saveLayout.getVisibility());
        row.saveLayout.performClick();
        Intent save = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, save.getAction());
        // Save opens the insert screen with the number passed as-is, still in + form, under the
        // phone extra.
        assertEquals("+442071234567", save.getStringExtra("phone"));
    }

    @Test
    public void restoreConvertsDialPrefixesOnceAndCountsTheContacts() {
        contacts.add(4, "Dan", "+14155550199");
        contacts.add(5, "Eve", "001812345678");
        contacts.add(6, "Fay", "+821012345678");
        ContactRestoreManager manager = ContactLookup.getInstance(app).repository;
        ContactRestoreManager.restoreContactNumbers(manager, app);
        // Restore rewrites leading + and 001 to 00700, so +14155550199 becomes 0070014155550199
        // and 001812345678 becomes 00700812345678.
        assertEquals("0070014155550199", contacts.number(4));
        assertEquals("00700812345678", contacts.number(5));
        // The +82 number and an already converted number are left untouched.
        assertEquals("+821012345678", contacts.number(6));
        assertEquals("0070014155550100", contacts.number(1));
        // Only the two converted contacts are recorded.
        assertEquals(2, manager.getAllRecords().size());

        ContactRestoreManager.restoreContactNumbers(manager, app);
        // A second run finds nothing left to convert, so the record count stays at 2.
        assertEquals(2, manager.getAllRecords().size());
        new ContactsLoader(app).loadInBackground();
        // The loader stores the record count as the string RESTORE_COUNT.
        assertEquals("2", PrefsStore.getString(app, "RESTORE_COUNT"));
    }
}
