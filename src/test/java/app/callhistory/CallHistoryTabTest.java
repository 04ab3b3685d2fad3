/*
 * Drives the call history tab end to end on a Robolectric device. It uses fake call log and
 * contact providers from DeviceProviders, CallLogManager's sync into the local CallHistory table,
 * and the list fragment reached through MainActivity. setUp seeds five calls, of which the tests
 * expect exactly two to be copied, and row counts throughout the file depend on that seed. openTab
 * builds the activity, selects the contact navigation item and waits for the call history list to
 * bind its rows. Only then do tests click, swipe or delete rows.
 */
package app.callhistory;

import support.DeviceProviders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;
import com.drabemex.sk00700.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.calls.CallHistory;
import app.calls.CallHistoryStore;
import app.contact.ContactHostFragment;
import calllog.CallLogManager;

@RunWith(RobolectricTestRunner.class)
public class CallHistoryTabTest {
    /**
     * Milliseconds in one day, used to date the seeded calls relative to now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Application app;
    private DeviceProviders.Calls calls;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The device is reset before the providers are installed. The contacts provider gets no
        // rows here, so no call belongs to a saved contact.
        DeviceProviders.freshDevice();
        DeviceProviders.contacts();
        calls = DeviceProviders.calls();
        long now = System.currentTimeMillis();
        // Only two of these are copied by sync: the +1 outgoing call two days old and the +44
        // incoming call one day old. The local-format number, the +82 number and the 40-day-old
        // call are all left out.
        calls.add("+14155550100", CallLog.Calls.OUTGOING_TYPE, now - 2 * DAY);
        calls.add("+442071234567", CallLog.Calls.INCOMING_TYPE, now - DAY);
        calls.add("01012345678", CallLog.Calls.OUTGOING_TYPE, now - DAY);
        calls.add("+821012345678", CallLog.Calls.OUTGOING_TYPE, now - DAY);
        calls.add("+33142685300", CallLog.Calls.OUTGOING_TYPE, now - 40 * DAY);
    }

    /** The call log, keeping the last cursor it answered with. */
    public static class WatchedCalls extends DeviceProviders.Calls {
        public Cursor answered;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Keeping the cursor it answered with lets a test check, after a sync, that the
            // manager closed it.
            return answered = super.query(uri, projection, selection, args, sortOrder);
        }
    }

    private long storedRows() {
        // Counts the rows of the local CallHistory table through the singleton store's manager.
        return DatabaseUtils.queryNumEntries(CallHistoryStore.getInstance(app).callLogManager.dbHelper.getReadableDatabase(), "CallHistory");
    }

    private CallHistoryFragment openTab(MainActivity[] activityOut) {
        // Defaults to two rows, the seeded calls that sync keeps.
        return openTab(activityOut, 2);
    }

    private CallHistoryFragment openTab(MainActivity[] activityOut, int rows) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.navigation_contact));
        activityOut[0] = activity;
        // The wait requires the fragment, its adapter and the expected row count. The second wait
        // is for row 1's view holder, because rows are bound after the adapter fills. activityOut
        // hands the activity back to the caller.
        DeviceProviders.waitFor(() -> activity.contactFragment.contentFragment instanceof CallHistoryFragment
                && ((CallHistoryFragment) activity.contactFragment.contentFragment).adapter != null
                && ((CallHistoryFragment) activity.contactFragment.contentFragment).adapter.getItemCount() == rows);
        CallHistoryFragment list = (CallHistoryFragment) activity.contactFragment.contentFragment;
        DeviceProviders.waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    private static CallHistoryViewHolder row(CallHistoryFragment list, int position) {
        return (CallHistoryViewHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void syncCopiesNewInternationalCallsOnce() {
        CallLogManager manager = CallHistoryStore.getInstance(app).callLogManager;
        ArrayList<CallHistory> synced = manager.syncCallLog();
        // The first sync copies the two kept calls with the +1 call first, and stores the outgoing
        // type as the string 2.
        assertEquals(2, synced.size());
        assertEquals("+14155550100", synced.get(0).number);
        assertEquals("2", synced.get(0).callType);
        assertEquals(2, storedRows());
        // The stored date moved on: the same calls are not copied again.
        assertEquals(0, manager.syncCallLog().size());
        // A call dated now is newer than the stored date, so exactly one more is copied, bringing
        // the table to three rows.
        calls.add("0014930123456", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis());
        assertEquals(1, manager.syncCallLog().size());
        assertEquals(3, storedRows());

        ArrayList<CallHistory> stored = CallHistoryStore.getInstance(app).getCalls();
        // getCalls lists the newest call first. Its date is stored as two digits, a dot, two
        // digits, AM or PM, and a time.
        assertEquals("0014930123456", stored.get(0).number);
        assertEquals("75", stored.get(0).duration);
        assertTrue(stored.get(0).date.matches("\\d\\d\\.\\d\\d [AP]M \\d\\d:\\d\\d"));
    }

    @Test
    public void syncClosesTheCallLogCursor() {
        // Registers the watched provider under the call log authority, replacing the one installed
        // in setUp.
        WatchedCalls watched = Robolectric.setupContentProvider(WatchedCalls.class, CallLog.AUTHORITY);
        watched.add("+14155550100", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis());
        assertEquals(1, CallHistoryStore.getInstance(app).callLogManager.syncCallLog().size());
        // The cursor must be closed both when a call is copied and, below, when the sync finds
        // nothing new.
        assertTrue(watched.answered.isClosed());
        assertEquals(0, CallHistoryStore.getInstance(app).callLogManager.syncCallLog().size());
        assertTrue(watched.answered.isClosed());
    }

    @Test
    public void listShowsNewestFirstAndARowOpensItsDetail() {
        MainActivity[] activity = new MainActivity[1];
        CallHistoryFragment list = openTab(activity);
        // Newest first: the one-day-old +44 call sits above the two-day-old +1 call, and the
        // empty-history layout stays hidden.
        assertEquals("+442071234567", list.adapter.getItem(0).number);
        assertEquals("+14155550100", list.adapter.getItem(1).number);
        assertEquals(View.INVISIBLE, list.noHistoryLayout.getVisibility());
        // The row shows the number with + replaced by 00700 and a space after the country code.
        assertEquals("00700 44 2071234567", row(list, 0).nameText.getText().toString());
        assertFalse(row(list, 0).countryName.getText().toString().isEmpty());

        // Calling asks for confirmation first. The dialled number is the 00700 form without
        // spaces.
        row(list, 0).callButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceProviders.waitFor(() -> true);
        Intent call = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:00700442071234567", call.getDataString());

        // A row click opens the detail, passing the call as a parcelable inside a bundle extra,
        // both keyed CallHistory.
        row(list, 1).itemView.performClick();
        Intent intent = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("CallHistory");
        assertEquals("+14155550100", ((CallHistory) bundle.getParcelable("CallHistory")).number);
    }

    @Test
    public void aNumberDialledWithACarrierPrefixIsCalledWith00700InItsPlace() {
        calls.add("00181312345678", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis());
        MainActivity[] activity = new MainActivity[1];
        // The added call is the newest, so it becomes row 0 of three. Its leading 001 is replaced:
        // 00181312345678 becomes 0070081312345678.
        CallHistoryFragment list = openTab(activity, 3);
        row(list, 0).callButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceProviders.waitFor(() -> true);
        assertEquals("tel:0070081312345678", shadowOf(activity[0]).getNextStartedActivity().getDataString());
    }

    @Test
    public void swipeShowsDeleteAndDeleteRemovesTheRow() throws Exception {
        CallHistoryFragment list = openTab(new MainActivity[1]);
        assertEquals(View.INVISIBLE, row(list, 0).deleteButton.getVisibility());
        // The helper is the list's first item decoration. Its swipe callback sits in a private
        // field, reached by reflection to simulate a left swipe.
        ItemTouchHelper helper = (ItemTouchHelper) list.recyclerView.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(row(list, 0), ItemTouchHelper.LEFT);
        // The swipe rebinds the row, so the wait looks the holder up again until its delete button
        // shows.
        DeviceProviders.waitFor(() -> row(list, 0) != null && row(list, 0).deleteButton.getVisibility() == View.VISIBLE);

        row(list, 0).deleteButton.performClick();
        DeviceProviders.waitFor(() -> true);
        // Delete removes the row from both the adapter and the stored table, leaving the older +1
        // call.
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("+14155550100", list.adapter.getItem(0).number);
        assertEquals(1, storedRows());
    }

    @Test
    public void deleteAllEmptiesTheListAndLeavesEditMode() {
        MainActivity[] activity = new MainActivity[1];
        CallHistoryFragment list = openTab(activity);
        ContactHostFragment host = activity[0].contactFragment;
        // Edit mode shows the delete-all bar and a delete button on every row; the wait checks row
        // 1.
        host.editButton.performClick();
        assertTrue(host.editing);
        assertEquals(View.VISIBLE, host.deleteAllLayout.getVisibility());
        DeviceProviders.waitFor(() -> row(list, 1) != null && row(list, 1).deleteButton.getVisibility() == View.VISIBLE);

        host.getView().findViewById(R.id.btn_delete_all).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceProviders.waitFor(() -> true);

        // Confirming delete-all empties both the table and the list and shows the empty layout. It
        // also leaves edit mode, hiding the bar and restoring the contact title.
        assertEquals(0, storedRows());
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.noHistoryLayout.getVisibility());
        assertFalse(host.editing);
        assertEquals(View.INVISIBLE, host.deleteAllLayout.getVisibility());
        assertEquals(app.getString(R.string.appbar_contact), host.titleView.getText().toString());
    }
}
