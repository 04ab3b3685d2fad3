/*
 * Test fakes of the device's contacts, call-log and media providers. Robolectric registers them
 * under the platform authorities, so the app's queries through the content resolver reach
 * in-memory SQLite tables or a map of files that the test fills. A test calls freshDevice first so
 * the app's cached lookups query again. It then calls contacts(), calls() or media() to install a
 * provider and seeds it through add or insert. Finally it uses waitFor while loaders answer on
 * worker threads.
 */
package support;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test fakes of the device's contacts and call-log providers, each one SQLite table, plus a wait
 * for background loaders.
 */
public final class DeviceProviders {
    /** A device provider that only answers queries (and the updates a subclass allows). */
    public abstract static class DeviceProvider extends ContentProvider {
        /**
         * Writes the provider does not support report no change; Contacts overrides update.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Contacts: one phone row per number (the columns of ContactsContract's phone data). */
    public static class Contacts extends DeviceProvider {
        public SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so each provider instance starts with an
            // empty table.
            db = SQLiteDatabase.create(null);
            // The column defaults make every inserted row a phone row with has_phone_number 1, so
            // add need not set them.
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, raw_contact_id INTEGER,"
                    + " display_name TEXT, data1 TEXT, data2 INTEGER, data3 TEXT, photo_id INTEGER,"
                    + " has_phone_number INTEGER DEFAULT 1, mimetype TEXT DEFAULT '"
                    + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "')");
            return true;
        }

        /**
         * contact_id doubles as raw_contact_id, and each number is stored as a mobile number with
         * photo_id 0.
         */
        public void add(long contactId, String name, String number) {
            ContentValues values = new ContentValues();
            values.put("contact_id", contactId);
            values.put("raw_contact_id", contactId);
            values.put("display_name", name);
            values.put("data1", number);
            values.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            values.put("photo_id", 0);
            db.insert("data", null, values);
        }

        /**
         * Reads back a contact's first stored number, or null if it has none, e.g. to check what
         * an update from the app wrote.
         */
        public String number(long contactId) {
            try (Cursor c = db.rawQuery("SELECT data1 FROM data WHERE contact_id=?", new String[]{String.valueOf(contactId)})) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Phone lookups end in the number, e.g. /phone_lookup/555. A row with that number in
            // both columns comes back only when some data1 equals it exactly; otherwise the cursor
            // has the columns but no rows.
            if (uri.getPath().startsWith("/phone_lookup/")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"number", "normalized_number"});
                String number = uri.getLastPathSegment();
                try (Cursor found = db.rawQuery("SELECT data1 FROM data WHERE data1=?", new String[]{number})) {
                    if (found.moveToFirst()) {
                        cursor.addRow(new Object[]{number, number});
                    }
                }
                return cursor;
            }
            // The LOCALIZED collation clause is cut from any sort order, e.g. "display_name
            // COLLATE LOCALIZED ASC" runs as "display_name  ASC"; a null sort order stays null.
            return db.query("data", projection, selection, args, null, null,
                    sortOrder == null ? null : sortOrder.replace("COLLATE LOCALIZED", ""));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Unlike the base class, this edits rows, so tests can see what the app wrote; it
            // returns the number of rows changed.
            return db.update("data", values, selection, args);
        }
    }

    /** The call log: number, name, duration, type (1 in, 2 out) and date in ms. */
    public static class Calls extends DeviceProvider {
        public SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns carry the CallLog.Calls names that add writes with; name stays null for
            // rows from add.
            db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, duration TEXT,"
                    + " type INTEGER, date INTEGER)");
            return true;
        }

        public void add(String number, int type, long date) {
            ContentValues values = new ContentValues();
            values.put(CallLog.Calls.NUMBER, number);
            // Every added call lasts "75", stored as text.
            values.put(CallLog.Calls.DURATION, "75");
            values.put(CallLog.Calls.TYPE, type);
            values.put(CallLog.Calls.DATE, date);
            db.insert("calls", null, values);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort order go straight to SQLite, so the app's CallLog
            // column names must match this table.
            return db.query("calls", projection, selection, args, null, null, sortOrder);
        }

    }

    /** The media store's image table: an insert gets a row and a file to write the picture to. */
    public static class Media extends ContentProvider {
        /**
         * Maps each row Uri returned by insert to its file, in insertion order.
         */
        public final java.util.Map<Uri, java.io.File> files = new java.util.LinkedHashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Both the id and the file name use size()+1 before the put, so the first insert gives
            // row 1 and media-1 in the cache directory.
            Uri row = android.content.ContentUris.withAppendedId(uri, files.size() + 1);
            files.put(row, new java.io.File(getContext().getCacheDir(), "media-" + (files.size() + 1)));
            return row;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the file recorded for that row Uri; parseMode turns a mode such as "w" or "rw"
            // into the open flags.
            return android.os.ParcelFileDescriptor.open(files.get(uri), android.os.ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Any update reports one row changed.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deleting drops the row's map entry and returns 1 if the Uri was known, else 0.
            return files.remove(uri) == null ? 0 : 1;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /**
     * A device with the app's permissions granted and empty contacts and call log, the app's
     * lookups not yet made (their singletons hold the provider answers of an earlier test).
     */
    public static void freshDevice() {
        // The singletons below are nulled so that their next use queries the providers this test
        // installs rather than answers cached from an earlier test.
        TestSupport.grantAppPermissions();
        calllog.CallLogManager.instance = null;
        app.calls.CallHistoryStore.instance = null;
        app.contacts.ContactLookup.instance = null;
        app.contacts.ContactRestoreManager.instance = null;
    }

    public static Media media() {
        // setupContentProvider creates the provider, runs onCreate and registers it for the
        // authority. The returned object is the one the app's resolver reaches, so rows added to
        // it are what the app sees.
        return Robolectric.setupContentProvider(Media.class, android.provider.MediaStore.AUTHORITY);
    }

    public static Contacts contacts() {
        return Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    public static Calls calls() {
        return Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
    }

    /** Runs the main looper until the condition holds (loaders finish on worker threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The label names this wait in the error TestSupport.waitFor raises after 10 s.
        TestSupport.waitFor("the device's answer", condition);
    }
}
