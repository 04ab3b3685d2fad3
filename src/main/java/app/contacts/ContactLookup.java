/*
 * Finds the contact that owns a phone number by running two Contacts provider queries. A lenient
 * PhoneLookup filter first fetches the number as it is saved. That saved form is then matched
 * exactly against phone data rows to build a Contact. One ContactLookup is kept in a static field
 * and wraps the shared ContactRestoreManager.instance, which also serves loadContacts.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Objects;

import app.calls.Contact;

public final class ContactLookup {

    /**
     * Set by the first getInstance call and reused after that.
     */
    public static ContactLookup instance;
    public ContactRestoreManager repository;

    /**
     * Creates the shared ContactRestoreManager only if none exists, so every ContactLookup ends up
     * with the same repository object.
     */
    public ContactLookup(Context context) {
        if (ContactRestoreManager.instance == null) {
            ContactRestoreManager.instance = new ContactRestoreManager(context);
        }
        repository = ContactRestoreManager.instance;
    }

    /**
     * Only the first call's context is used to build the object; later calls return it whatever
     * context they pass.
     */
    public static ContactLookup getInstance(Context context) {
        if (instance == null) {
            instance = new ContactLookup(context);
        }
        return instance;
    }

    public final Contact lookupContact(Context context, String phoneNumber) {
        Objects.requireNonNull(repository);

        // The number is URI-encoded because it becomes a path segment, so characters such as '+'
        // or '#' survive.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = new String[] {"number", "normalized_number"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String storedNumber = cursor.getString(cursor.getColumnIndexOrThrow("number"));
                cursor.getString(cursor.getColumnIndexOrThrow("normalized_number"));

                // A found row swaps in the number as stored, because the next query compares data1
                // with equality and would miss a differently formatted input.
                if (storedNumber != null) {
                    phoneNumber = storedNumber;
                }
            }

            cursor.close();
        }

        String[] phoneProjection = new String[] { "contact_id", "raw_contact_id", "display_name", "data1", "data2", "data3", "photo_id" };

        // The LIMIT parameter asks the provider for a single row.
        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI.buildUpon().appendQueryParameter("LIMIT", "1").build();

        String[] selectionArgs = new String[] {phoneNumber};

        // The input is passed as a selection argument rather than joined into the SQL, and only
        // contacts flagged as having a phone number are searched.
        cursor = context.getContentResolver().query(phoneUri, phoneProjection, "has_phone_number=1 AND data1=?", selectionArgs, "display_name COLLATE LOCALIZED ASC, contact_id DESC");

        // Stays null when the cursor is null or no row matches.
        Contact matchedContact = null;

        if (cursor != null) {
            while (true) {
                if (!cursor.moveToNext()) {
                    cursor.close();
                    break;
                }

                long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
                long rawContactId = cursor.getLong(cursor.getColumnIndex("raw_contact_id"));
                String name = cursor.getString(cursor.getColumnIndex("display_name"));
                String phoneNumber2 = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
                int numberType = cursor.getInt(cursor.getColumnIndex("data2"));

                if (numberType == 0) {
                    cursor.getString(cursor.getColumnIndex("data3"));
                } else {
                    ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), numberType, null).toString();
                }

                long photoId = cursor.getLong(cursor.getColumnIndex("photo_id"));

                String.valueOf(contactId);

                Contact contact = new Contact(contactId, rawContactId, name, photoId);
                contact.getNumbers().add(new Contact.ContactNumber(phoneNumber2, numberType));

                // Each row overwrites the previous match, so if several rows arrive the last one
                // in the sort order is returned.
                matchedContact = contact;
            }
        }

        return matchedContact;
    }

    public final ArrayList<Contact> loadContacts(Context context) {
        return repository.loadContacts(context, false, false);
    }
}
