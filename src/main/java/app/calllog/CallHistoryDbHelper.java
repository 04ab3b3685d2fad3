/*
 * Creates and upgrades the SQLite database that holds the CallHistory table, at schema version 2.
 * A fresh database runs CREATE_TABLE_SQL. A version-1 database gets the duration, type and rawdate
 * columns added. If any of those ALTER statements fails, the table is dropped and recreated, which
 * loses its rows.
 */
package app.calllog;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CallHistoryDbHelper extends SQLiteOpenHelper {
    /**
     * Every column except _id and isFree is TEXT, so dates and durations are stored as strings.
     * The same statement serves onCreate and the upgrade fallback, so a change here alters both
     * paths.
     */
    public static final String CREATE_TABLE_SQL = new StringBuilder()
            .append("CREATE TABLE CallHistory (_id")
            .append(" INTEGER")
            .append(" PRIMARY KEY AUTOINCREMENT,")
            .append("contactRawId")
            .append(" TEXT")
            .append(",")
            .append("contactRawIndex")
            .append(" TEXT")
            .append(",")
            .append("name")
            .append(" TEXT")
            .append(",")
            .append("number")
            .append(" TEXT")
            .append(",")
            .append("date")
            .append(" TEXT")
            .append(",")
            .append("duration")
            .append(" TEXT")
            .append(",")
            .append("type")
            .append(" TEXT")
            .append(",")
            .append("rawdate")
            .append(" TEXT")
            .append(",")
            .append("isFree")
            .append(" INTEGER")
            .append(" )")
            .toString();

    public CallHistoryDbHelper(Context context) {
        super(context, "CallHistory.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            try {
                database.execSQL("ALTER TABLE CallHistory ADD COLUMN duration TEXT ");
                database.execSQL("ALTER TABLE CallHistory ADD COLUMN type TEXT ");
                database.execSQL("ALTER TABLE CallHistory ADD COLUMN rawdate TEXT ");
            } catch (SQLException e) {
                // The fallback gives up on the old rows rather than leaving a table that lacks
                // some of the new columns.
                database.execSQL("DROP TABLE IF EXISTS CallHistory");
                database.execSQL(CREATE_TABLE_SQL);
            }
        }
    }

    /**
     * The empty body lets a database with a higher stored version open with its existing schema,
     * instead of SQLiteOpenHelper's default exception on downgrade.
     */
    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
