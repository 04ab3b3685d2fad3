/*
 * Creates and versions a SQLite database that holds one Config table of key/value text rows. On
 * creation it seeds an IN_APP row whose value is the ValueCodec encoding of "N". An upgrade drops
 * the table and rebuilds it through onCreate, so stored rows are lost and only the seed row
 * returns.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.codec.ValueCodec;

public final class ConfigDatabaseHelper extends SQLiteOpenHelper {
    public static final String CREATE_TABLE_SQL = "CREATE TABLE Config (_id TEXT PRIMARY KEY,key TEXT,value TEXT)";

    public ConfigDatabaseHelper(Context context) {
        // SQLiteOpenHelper compares this version, 1, with the one stored in the file and calls
        // onUpgrade when the stored one is lower; the null argument selects the default cursor
        // factory.
        super(context, "Config.db", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_SQL);
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", "IN_APP");
        contentValues.put("value", ValueCodec.encode("N"));
        database.insert("Config", null, contentValues);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing when the table is not there.
        database.execSQL("DROP TABLE IF EXISTS Config");
        onCreate(database);
    }
}
