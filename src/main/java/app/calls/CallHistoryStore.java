/*
 * Reads and deletes rows of the CallHistory table in the database of a shared CallLogManager, and
 * fills in each row it reads with contact details from the device contacts. getInstance keeps one
 * store, which reuses or creates the single CallLogManager. getCalls walks the newest 200 rows.
 * Rows that already hold a raw contact id are matched by id in the phone data table, and the
 * others are matched by formatted number through ContactLookup. deleteCall removes one row by its
 * id and reports it to a listener.
 */
package app.calls;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import app.contacts.ContactLookup;

import util.PhoneNumberFormatter;

import text.StringHelper;

import calllog.CallLogManager;

import java.util.ArrayList;
import java.util.Objects;

public final class CallHistoryStore {
    /**
     * Same object as CallLogManager.instance; its dbHelper supplies the database and its context
     * drives the contact queries.
     */
    public CallLogManager callLogManager;
    /**
     * Set on the first getInstance call; later calls ignore their context argument.
     */
    public static CallHistoryStore instance;

    public CallHistoryStore(Context context) {
        // Reuses the process-wide CallLogManager so every store reads through the same database
        // helper; only the first context passed in is used to build it.
        if (CallLogManager.instance == null) {
            CallLogManager.instance = new CallLogManager(context);
        }

        callLogManager = CallLogManager.instance;
    }

    public static CallHistoryStore getInstance(Context context)
    {
        if (instance == null) {
            instance = new CallHistoryStore(context);
        }
        return instance;
    }

    /**
     * Returns at most 200 entries, newest first by _id, each with its name and number replaced by
     * contact data when a match is found.
     */
    public final ArrayList<CallHistory> getCalls() {
        SQLiteDatabase db = callLogManager.dbHelper.getReadableDatabase();

        Cursor cursor = db.query(
                /* table = */    "CallHistory",
                /* columns = */  new String[] {
                        "_id",
                        "contactRawId",
                        "contactRawIndex",
                        "name",
                        "number",
                        "date",
                        "duration",
                        "type",
                        "rawdate",
                        "isFree"
                },
                /* selection = */ null,
                /* selectionArgs = */ null,
                /* groupBy = */   null,
                /* having = */    null,
                /* orderBy = */   "_id DESC",
                /* limit = */     "200"
        );

        ArrayList<CallHistory> callHistories = new ArrayList<>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                long callId = cursor.getLong(cursor.getColumnIndex("_id"));

                String contactRawId = cursor.getString(cursor.getColumnIndex("contactRawId"));
                String contactRawIndex = cursor.getString(cursor.getColumnIndex("contactRawIndex"));
                String contactName = cursor.getString(cursor.getColumnIndex("name"));
                String contactNumber = cursor.getString(cursor.getColumnIndex("number"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String rawDate = cursor.getString(cursor.getColumnIndex("rawdate"));
                // isFree is stored as an integer; only 1 reads as true, and 0 or any other value
                // reads as false.
                boolean isFree = cursor.getInt(cursor.getColumnIndex("isFree")) == 1;

                // A stored raw contact id means the call is already linked to a contact, so the
                // exact phone row is fetched; otherwise the contact is searched for by number.
                if (contactRawId != null) {
                    // Look the stored contact up by its raw contact id and phone data row id.
                    ContactLookup lookup = ContactLookup.getInstance(callLogManager.context);
                    Context context = callLogManager.context;
                    Objects.requireNonNull(lookup.repository);
                    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    String[] projection = {
                            "_id",
                            "contact_id",
                            "raw_contact_id",
                            "display_name",
                            "data1",
                            "data2",
                            "data3",
                            "photo_id"
                    };
                    // The row's contactRawIndex is used as the phone data row _id, so both values
                    // must match for a row to come back.
                    String[] lookupArgs = { contactRawId, contactRawIndex };
                    Cursor phoneCursor = context.getContentResolver()
                            .query(uri,
                                    projection,
                                    "has_phone_number=1 AND raw_contact_id=? AND _id=?",
                                    lookupArgs,
                                    null);

                    Contact contact = null;
                    if (phoneCursor != null) {
                        // Each matching row builds a fresh Contact holding one number; if several
                        // rows matched, the last one would win.
                        while (phoneCursor.moveToNext()) {
                            long dataId = phoneCursor.getLong(phoneCursor.getColumnIndex("_id"));
                            long contactId = phoneCursor.getLong(phoneCursor.getColumnIndex("contact_id"));
                            long rawContactId = phoneCursor.getLong(phoneCursor.getColumnIndex("raw_contact_id"));
                            String displayName = phoneCursor.getString(phoneCursor.getColumnIndex("display_name"));
                            String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                            int numberType = phoneCursor.getInt(phoneCursor.getColumnIndex("data2"));
                            if (numberType == 0) {
                                phoneCursor.getString(phoneCursor.getColumnIndex("data3"));
                            } else {
                                ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(),
                                        numberType, null).toString();
                            }
                            long photoId = phoneCursor.getLong(phoneCursor.getColumnIndex("photo_id"));
                            String.valueOf(contactId);
                            contact = new Contact(dataId, contactId, rawContactId, displayName, photoId);
                            contact.getNumbers().add(new Contact.ContactNumber(number, numberType));
                            contact.toString();
                        }
                        phoneCursor.close();
                    }

                    // With no match, the name and number stored in the call row are kept
                    // unchanged.
                    if (contact != null) {
                        contactName = contact.name;
                        contactNumber = contact.getNumbers().get(0).number;
                    }
                } else {
                    // An unlinked row is looked up by its formatted number, with "00700" put in
                    // front through StringHelper.join unless the formatted number already starts
                    // with it.
                    String formatted = PhoneNumberFormatter.format(contactNumber);

                    if (!formatted.startsWith("00700")) {
                        formatted = StringHelper.join("00700",
                                formatted);
                    }

                    Contact contact = ContactLookup.getInstance(callLogManager.context)
                            .lookupContact(callLogManager.context, formatted);

                    // A match supplies the name, the raw id and the contact id, while the number
                    // stored in the call row is kept.
                    if (contact != null) {
                        contactName = contact.name;
                        contactRawId = Long.toString(contact.rawId);
                        contactRawIndex = Long.toString(contact.contactId);
                    }
                }

                // The argument order differs from the query columns: duration and type come before
                // date.
                CallHistory item = new CallHistory(
                        callId,
                        contactRawId,
                        contactRawIndex,
                        contactName,
                        contactNumber,
                        duration,
                        type,
                        date,
                        rawDate,
                        isFree
                );

                item.toString();
                callHistories.add(item);
            }

            // The cursor is closed after the last row, and the database is closed next, so each
            // getCalls call opens the database again.
            cursor.close();
        }

        db.close();

        return callHistories;
    }

    /**
     * Deletes the row with the item's callId, then tells a non-null listener.
     */
    public final void deleteCall(CallHistory item,
                          CallHistoryListener listener) {
        // Deletion keys on item.callId alone; no other field of the item is checked.
        SQLiteDatabase db = callLogManager.dbHelper.getWritableDatabase();

        final String selection = "_id=?";
        // The id is bound as a selection argument instead of being written into the clause.
        String[] selectionArgs = { String.valueOf(item.callId) };

        int ret = db.delete(
                /* table = */ "CallHistory",
                /* whereClause = */ selection,
                /* whereArgs = */ selectionArgs
        );

        if (ret != -1 && listener != null) {
            listener.onCallDeleted(item);
        }
    }
}
