/*
 * Opens the RestoreContact.db SQLite database at schema version 1 and creates its one
 * RestoreContact table. Rows are keyed by a text _id and hold contactId, originNumber,
 * changedNumber and type, all stored as TEXT.
 */
package restore.contact;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class RestoreContactDbHelper extends SQLiteOpenHelper {
   public static final String CREATE_TABLE_SQL;

   static {
      // The built statement is: CREATE TABLE RestoreContact (_id TEXT PRIMARY KEY,contactId
      // TEXT,originNumber TEXT,changedNumber TEXT,type TEXT ).
      StringBuilder builder = new StringBuilder();
      builder.append("CREATE TABLE RestoreContact (_id");
      builder.append(" TEXT");
      builder.append(" PRIMARY KEY,");
      builder.append("contactId");
      builder.append(" TEXT");
      builder.append(",");
      builder.append("originNumber");
      builder.append(" TEXT");
      builder.append(",");
      builder.append("changedNumber");
      builder.append(" TEXT");
      builder.append(",");
      builder.append("type");
      builder.append(" TEXT");
      builder.append(" )");
      CREATE_TABLE_SQL = builder.toString();
   }

   public RestoreContactDbHelper(Context context) {
      super(context, "RestoreContact.db", null, 1);
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      database.execSQL(CREATE_TABLE_SQL);
   }

   @Override
   public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      // An upgrade drops the table and rebuilds it empty, so every stored row is lost on any
      // version increase.
      database.execSQL("DROP TABLE IF EXISTS RestoreContact");
      database.execSQL(CREATE_TABLE_SQL);
   }
}
