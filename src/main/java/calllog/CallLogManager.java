/*
 * Copies recent calls from the device call log into the app's local CallHistory table and returns
 * them. syncCallLog reads a high-water mark from PrefsStore and queries the system call log for
 * newer calls whose numbers start with a known dial prefix. It writes each matching row to the
 * database through dbHelper, then saves the newest call's date so the next run starts after it.
 */
package calllog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

import app.country.DialPrefixes;

import app.calllog.CallHistoryDbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import app.calls.CallHistory;

import prefs.PrefsStore;

public final class CallLogManager {
    public static CallLogManager instance;
    public CallHistoryDbHelper dbHelper;
    public Context context;

    public CallLogManager(Context context) {
        Objects.requireNonNull(context);
        this.dbHelper = new CallHistoryDbHelper(context);
        this.context = context;
    }

    public final ArrayList<CallHistory> syncCallLog() {
        String lastLogDate = PrefsStore.getString(context, "LAST_CALL_LOG_DATE");

        // A missing or "0" stored value means no sync has happened yet, so the window starts 30
        // days back, in epoch milliseconds like the call log DATE column.
        if (lastLogDate == null || lastLogDate.equalsIgnoreCase("0")) {
            //default 30 days
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -30);
            lastLogDate = String.valueOf(calendar.getTime().getTime());
        }

        ArrayList<CallHistory> lstLogHistory = new ArrayList<>();

        // numbers starting with a known dial prefix, except +82 numbers, newer than the last synced call
        StringBuilder where = new StringBuilder("");
        String[] args = new String[DialPrefixes.getPrefixIndexes().length];

        // Each prefix index adds one "number LIKE ?" clause, bound to the prefix plus "%" for a
        // starts-with match; with two prefixes the trimmed clause becomes "(number LIKE ? OR
        // number LIKE ?)".
        for(int i=0;i< DialPrefixes.getPrefixIndexes().length;i++){
            where.append("number LIKE ? OR ");
            args[i] = DialPrefixes.getDialPrefix(DialPrefixes.getPrefixIndexes()[i]) + "%";
        }

        where = new StringBuilder("("+where.substring(0, where.length()-4)+")");
        where.append(" AND ");
        where.append(CallLog.Calls.NUMBER).append(" NOT LIKE ").append("'+82%'").append(" AND ");
        where.append(CallLog.Calls.DATE).append(" > '").append(lastLogDate).append("'");

        Uri select = Uri.parse("content://call_log/calls");

        // Ascending date order makes the last row the newest call, and that row's date becomes the
        // next high-water mark.
        Cursor c = context.getContentResolver().query(select, null, where.toString(), args, CallLog.Calls.DATE + " ASC");

        try {
            if (c.getCount() > 0) {
                String date = "";
                c.moveToFirst();
                do {
                    String number = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));
                    String name = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));
                    String duration = c.getString(c.getColumnIndex(CallLog.Calls.DURATION));
                    String type = c.getString(c.getColumnIndex(CallLog.Calls.TYPE));

                    date = c.getString(c.getColumnIndex(CallLog.Calls.DATE));

                    CallHistory log = new CallHistory(name, number, duration, type, null);
                    log.date = date;

                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("contactRawId", log.contactRawId);
                    values.put("contactRawIndex", log.contactRawIndex);
                    values.put("name", log.name);
                    values.put("number", log.number);
                    values.put("duration", log.duration);
                    values.put("type", log.callType);
                    // rawdate keeps the millisecond string, while date gets a display form of
                    // two-digit month and day, an AM/PM marker and a 12-hour time, in the device
                    // time zone.
                    long rawDate = Long.parseLong(log.date);
                    values.put("date", new SimpleDateFormat("MM.dd aa hh:mm", Locale.US).format(Long.valueOf(rawDate)));
                    values.put("rawdate", log.date);
                    values.put("isFree", Boolean.valueOf(log.isFree));
                    db.insert("CallHistory", null, values);
                    db.close();

                    lstLogHistory.add(log);
                } while(c.moveToNext());

                // Only reached when at least one row was read, so with no matching calls the
                // stored mark stays as it was.
                if(!date.equalsIgnoreCase("0")) {
                    PrefsStore.putString(context, "LAST_CALL_LOG_DATE", date);
                }
            }
        } finally {
            c.close();
        }
        return lstLogHistory;
    }
}
