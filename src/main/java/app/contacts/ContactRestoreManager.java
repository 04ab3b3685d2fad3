/*
 * Rewrites device phone numbers that start with any configured dial prefix so they start with
 * "00700" instead, and keeps a database record of each change so it can be looked up later.
 * restoreContactNumbers queries the matching phone rows and builds one update per changed number.
 * It applies all updates as one provider batch, then saves a record through saveRestoreRecord for
 * each update that hit a row. loadContacts reads back the numbers that now start with "00700".
 * findRestoreRecord and getAllRecords read the stored records through the same dbHelper that
 * saveRestoreRecord writes to.
 */
package app.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import app.calls.Contact;
import app.calls.RestoreContact;
import app.country.CountryRepository;
import app.country.DialPrefixes;
import restore.contact.RestoreContactDbHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class ContactRestoreManager {

    public static ContactRestoreManager instance;

    /**
     * Opens the SQLite database that holds the RestoreContact table; saveRestoreRecord writes
     * through it, and findRestoreRecord and getAllRecords read through it.
     */
    public RestoreContactDbHelper dbHelper;

    public ContactRestoreManager(Context context) {
        super();

        // A null context fails here with NullPointerException before the helper is built.
        Objects.requireNonNull(context);
        this.dbHelper = new RestoreContactDbHelper(context);
    }

    /**
     * Static and given the manager explicitly, so a Runnable can call it. The manager is used only
     * to save a record for each row the batch actually changed, and a null manager fails before
     * any query runs.
     */
    public static void restoreContactNumbers(ContactRestoreManager manager, Context context){
        Objects.requireNonNull(manager);

        Uri URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] CONTACTS_SUMMARY_PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID};

        ArrayList<Contact> contactList = new ArrayList<>();
        // Rows are sorted by display name in the device's localized collation, then with the
        // highest raw contact id first.
        String order = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC"
                + ", "+ ContactsContract.Data.RAW_CONTACT_ID + " DESC";
        String where = "";
        String[] selectionArgs;
        StringBuilder sb = new StringBuilder();

        // One LIKE clause and one argument per prefix index. With two prefixes A and B the
        // selection becomes (number LIKE ? OR number LIKE ?) with arguments A% and B%, so a row
        // matches if its number starts with either prefix. The substring below trims the trailing
        // " OR ", which needs at least one prefix index.
        selectionArgs = new String[DialPrefixes.getPrefixIndexes().length];
        for (int i = 0; i < DialPrefixes.getPrefixIndexes().length; i++) {
            sb.append(ContactsContract.CommonDataKinds.Phone.NUMBER).append(" LIKE ? OR ");
            selectionArgs[i] = DialPrefixes.getDialPrefix(DialPrefixes.getPrefixIndexes()[i]) + "%";
        }
        where += "(" + sb.substring(0, sb.length() - 4) + ")";
        where += " AND " + ContactsContract.CommonDataKinds.Phone.NUMBER + " NOT LIKE '+82%'";
        where += " AND " + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=1";

        // The extra conditions are appended as literals, not arguments: they exclude numbers
        // starting with +82 and keep only contacts that have a phone number. That is why
        // selectionArgs holds only the prefix patterns.
        Cursor contactCursor = context.getContentResolver().query(URI, CONTACTS_SUMMARY_PROJECTION, where, selectionArgs, order);
        // A null cursor leaves contactList empty, so no batch is built and nothing is recorded.
        if(contactCursor != null) {
            while (contactCursor.moveToNext()) {
                long cid = contactCursor.getLong(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                long rid = contactCursor.getLong(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
                String name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String number = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                int type = contactCursor.getInt(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                // Type 0 is the platform's custom type, whose text lives in LABEL; any other type
                // is turned into the platform's localized label for that type.
                String label = type == 0
                        ? contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL))
                        : ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, null).toString();
                long photoId = contactCursor.getLong(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));

                // Each phone row becomes its own Contact, so a contact with several matching
                // numbers appears once per number.
                contactList.add(new Contact( cid, rid, name, photoId, number, type, label));
            }
            contactCursor.close();
        }

        ContentResolver cr = context.getContentResolver();
        // Updates go to the generic Data table, where phone rows are picked out by the MIME type
        // in the selection below.
        URI = ContactsContract.Data.CONTENT_URI;
        ArrayList<ContentProviderOperation> batchOperation = new ArrayList<>();
        ArrayList<RestoreContact> restoreContacts = new ArrayList<>();
        RestoreContact contact;
        for(Contact c : contactList) {
            String rawId = String.valueOf(c.rawId);
            // Only the first entry of the contact's numbers list is read; each Contact here was
            // built from a single phone row.
            String oldNumber = c.getNumbers().get(0).number;
            String newNumber = oldNumber;
            // Replace the first matching dial prefix with 00700
            for(int i=0; i < DialPrefixes.getPrefixIndexes().length ;i++){
                // Only the first matching prefix is replaced. For a 3-character prefix P,
                // "P5551234" becomes "00700" + "5551234".
                if(oldNumber.startsWith(DialPrefixes.getDialPrefix(DialPrefixes.getPrefixIndexes()[i]) ) ) {
                    newNumber = "00700" + oldNumber.substring(DialPrefixes.getDialPrefix(DialPrefixes.getPrefixIndexes()[i]).length());
                    break;
                }
            }
            // A number already in the 00700 form stays as it is, with no update and no record.
            if (newNumber.equals(oldNumber)) {
                continue;
            }
            // The type is kept as a string both in the record and in the update selection.
            String phoneType = String.valueOf(c.getNumbers().get(0).type);
            // restoreContacts and batchOperation grow together, one entry each per changed number,
            // so index i of the batch results matches index i of restoreContacts.
            contact = new RestoreContact(rawId, oldNumber, newNumber, phoneType);
            restoreContacts.add(contact);

            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(URI);
            // The selection matches raw contact id, old number, phone MIME type and type. Only the
            // row read above is rewritten, and a row whose number changed since the query is left
            // alone with a count of 0.
            String whereString = ContactsContract.Data.RAW_CONTACT_ID + "=? "
                    + " AND " + ContactsContract.CommonDataKinds.Phone.NUMBER + "=?"
                    + " AND " + ContactsContract.CommonDataKinds.Phone.MIMETYPE + "=?"
                    + " AND "+ ContactsContract.CommonDataKinds.Phone.TYPE + "=?";

            String[] params = new String[]{ rawId, oldNumber
                    , ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                    , phoneType};
            builder.withSelection(whereString, params);

            builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, newNumber);
            // Lets the provider yield between operations, so a long batch can be split across
            // transactions instead of holding one lock for the whole run.
            builder.withYieldAllowed(true);
            batchOperation.add(builder.build());
        }


        // An empty batch is skipped, so applyBatch never runs when no number changed.
        if (batchOperation.size() > 0) {
            try {
                // Results come back in the order of the operations; if applyBatch throws, no
                // record at all is saved.
                ContentProviderResult[] res = cr.applyBatch(
                        ContactsContract.AUTHORITY,
                        batchOperation);

                // Record only the numbers that were actually updated
                for (int i=0; i<res.length; i++){
                    // A count of 0 means the selection matched no row, so no record is written for
                    // that number.
                    if( res[i].count.intValue() > 0 ) {
                        manager.saveRestoreRecord(restoreContacts.get(i));
                    }
                }
            } catch (RemoteException | OperationApplicationException e) {
                // Failures are only logged; the method returns normally and the caller gets no
                // signal.
                e.printStackTrace();
            }
        }
    }

    /**
     * The helper's shared database stays open, since the loader's count and the restore thread
     * use it at once. The raw contact id is stored in the "contactId" column.
     */
    public final void saveRestoreRecord(RestoreContact contact) {
        // A null contact throws before the database is opened. Each call inserts a new row, and
        // nothing here checks for an existing record with the same contact and number.
        Objects.requireNonNull(contact);

        // getWritableDatabase may create or upgrade the database on first use, so this call can do
        // disk work on the calling thread.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("contactId", contact.contactId);
        values.put("originNumber", contact.originNumber);
        values.put("changedNumber", contact.changedNumber);
        values.put("type", contact.type);
        db.insert("RestoreContact", null, values);
    }

    /**
     * Returns the contacts whose phone numbers start with "00700". With splitByNumber each
     * matching phone row becomes its own Contact; otherwise rows are grouped by contact id, so a
     * contact with two such numbers yields one Contact holding both. When isShowAll is false,
     * numbers for which CountryRepository finds no country are dropped.
     */
    public final ArrayList<Contact> loadContacts(Context context, boolean splitByNumber, boolean isShowAll) {
        ArrayList<Contact> contacts;
        LinkedHashMap<Long, Contact> map;
        String order = null;

        Uri URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] CONTACTS_SUMMARY_PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID};

        contacts = new ArrayList<>();
        map = new LinkedHashMap<>();
        // Sorting by name, then contact id, keeps one contact's rows together and fixes the order
        // the map preserves.
        order = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC, " + ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " ASC";

        String where = ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=1 AND "
                + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?";
        // The pattern is passed as an argument, so the LIKE matches any number beginning with
        // 00700.
        String[] selectionArgs = new String[]{"00700%"};

        Cursor contactCursor = context.getContentResolver().query(URI, CONTACTS_SUMMARY_PROJECTION, where, selectionArgs, order);
        if(contactCursor != null) {
            while (contactCursor.moveToNext()) {
                long cid = contactCursor.getLong(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                long rid = contactCursor.getLong(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
                String name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String number = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                int type = contactCursor.getInt(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                String label = type == 0
                        ? contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL))
                        : ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, null).toString();
                long photoId = contactCursor.getLong(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
                String.valueOf(cid);

                // This check runs before grouping, so a contact keeps only the numbers that pass
                // it and is left out entirely if none do.
                if( !isShowAll &&
                        CountryRepository.getInstance(context).findByDialNumber(number)==null)
                    continue;

                if(splitByNumber){
                    Contact contact = new Contact( cid, rid, name, photoId);
                    contact.getNumbers().add(new Contact.ContactNumber(number, type));
                    contacts.add(contact);
                }else{
                    // The LinkedHashMap keeps first-seen order, which is the query's name order.
                    // Later rows for the same id only add numbers to the first Contact, whose raw
                    // id and name come from that first row.
                    if(map.containsKey(cid)==false){
                        Contact contact = new Contact( cid, rid, name, photoId);
                        contact.getNumbers().add(new Contact.ContactNumber(number, type));
                        map.put(cid, contact);
                    }else{
                        map.get(cid).getNumbers().add(new Contact.ContactNumber(number, type));
                    }
                }
            }
            contactCursor.close();
        }

        // In grouped mode the list is rebuilt from the map, replacing the empty list built above.
        if(splitByNumber == false)
            contacts = new ArrayList<Contact>(map.values());

        return contacts;
    }

    /**
     * Looks up the record whose contactId and changedNumber equal the contact's raw id and first
     * number, and returns null when none exists. The contact must hold at least one number.
     */
    public final RestoreContact findRestoreRecord(Contact contact){
        RestoreContact restoreContact = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] columns = {
                "contactId",
                "originNumber",
                "changedNumber",
                "type"
        };
        String where = "contactId=? AND changedNumber=?";
        String[] value = {String.valueOf(contact.rawId), contact.getNumbers().get(0).number};
        // No ordering is given, so when several rows match, the one read is whichever the database
        // yields first.
        Cursor cursor = db.query("RestoreContact", columns, where, value, null, null, null);

        try {
            // Only the first matching row is read; the cursor is closed in finally even if reading
            // a column throws.
            if (cursor != null && cursor.moveToFirst()) {
                String cid = cursor.getString(cursor.getColumnIndex("contactId"));
                String originNumber = cursor.getString(cursor.getColumnIndex("originNumber"));
                String changedNumber = cursor.getString(cursor.getColumnIndex("changedNumber"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                restoreContact = new RestoreContact(cid, originNumber, changedNumber, type);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return restoreContact;
    } 


   
    /**
     * Returns every stored record in the database's default order, or an empty list when the table
     * is empty.
     */
    public final ArrayList<RestoreContact> getAllRecords(){
        ArrayList<RestoreContact> records = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] columns = {
                "contactId",
                "originNumber",
                "changedNumber",
                "type"
        };

        Cursor cursor = db.query("RestoreContact", columns, null, null, null, null, null);

        try {
            // getCount guards the loop, so an empty table leaves records empty.
            if (cursor != null && cursor.getCount()>0) {
                while(cursor.moveToNext()){
                    String cid = cursor.getString(cursor.getColumnIndex("contactId"));
                    String originNumber = cursor.getString(cursor.getColumnIndex("originNumber"));
                    String changedNumber = cursor.getString(cursor.getColumnIndex("changedNumber"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    records.add( new RestoreContact(cid, originNumber, changedNumber, type) );
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }
}
