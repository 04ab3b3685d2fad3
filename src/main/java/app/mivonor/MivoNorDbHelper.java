/*
 * Opens the CountryPlans.db SQLite database at version 2, which holds one MivoNor table of
 * per-country plan rows. A new database gets the table from CREATE_TABLE_SQL and one row per
 * country in CountryRepository.countries. A version-1 database gains the two unit columns, and a
 * downgrade leaves the database as it is.
 */
package app.mivonor;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.calls.MivoNor;
import app.country.Country;
import app.country.CountryRepository;

import java.util.ArrayList;
import java.util.List;

public final class MivoNorDbHelper extends SQLiteOpenHelper
{
    /**
     * Column names here must match the ContentValues keys in onCreate and the ALTER statements in
     * onUpgrade; onCreate never fills _id, the TEXT primary key.
     */
    public static final String CREATE_TABLE_SQL;

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append("MivoNor");
        sb.append(" (");
        sb.append("_id");
        sb.append(" TEXT");
        sb.append(" PRIMARY KEY");
        sb.append(",");
        sb.append("code");
        sb.append(" TEXT");
        sb.append(",");
        sb.append("number");
        sb.append(" TEXT");
        sb.append(",");
        sb.append("nameKor");
        sb.append(" TEXT");
        sb.append(",");
        sb.append("nameEng");
        sb.append(" TEXT");
        sb.append(",");
        sb.append("charge");
        sb.append(" TEXT");
        sb.append(",");
        sb.append("unitkr");
        sb.append(" TEXT");
        sb.append(",");
        sb.append("uniten");
        sb.append(" TEXT");
        sb.append(",");
        sb.append("isSec");
        sb.append(" INTEGER");
        sb.append(",");
        sb.append("favorite");
        sb.append(" INTEGER");
        sb.append(",");
        sb.append("planCode");
        sb.append(" TEXT");
        sb.append(" )");
        CREATE_TABLE_SQL = sb.toString();
    }

    public final Context context;

    public MivoNorDbHelper(Context context) {
        super(context, "CountryPlans.db", null, 2);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);

        List<MivoNor> countryPlans = new ArrayList<>();
        // Comes before the loop, which reads the static CountryRepository.countries.
        CountryRepository.getInstance(context);

        for (Country country : CountryRepository.countries) {
            // Only code, number and both names come from the country; the charge, units, charge
            // type and favorite values written below are read from the MivoNor object.
            MivoNor mivoNor = new MivoNor(country.countryCode, country.number, country.nameKor, country.nameEng);
            countryPlans.add(mivoNor);
        }

        for (MivoNor mivoNor : countryPlans) {
            ContentValues values = new ContentValues();
            values.put("code", mivoNor.getCodeLowerCase());
            values.put("number", mivoNor.number);
            values.put("nameKor", mivoNor.nameKor);
            values.put("nameEng", mivoNor.nameEng);
            values.put("charge", mivoNor.charge);
            values.put("unitkr", mivoNor.unitKr);
            values.put("uniten", mivoNor.unitEn);
            values.put("isSec", mivoNor.chargeType.equals("S"));
            values.put("favorite", mivoNor.isFavorite);
            values.put("planCode", mivoNor.getCodeLowerCase());
            db.insert("MivoNor", null, values);
        }
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws on a downgrade, so a newer
     * file opens unchanged.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // With the version fixed at 2, onUpgrade only runs for oldVersion 1, so only this
            // branch is reached: existing rows keep their data and get NULL in the new columns.
            // The else branch drops and rebuilds the table, losing favorites, and applies only
            // once the version is raised above 2.
            if (oldVersion < 2) {
                db.execSQL("ALTER TABLE MivoNor ADD COLUMN unitkr TEXT ");
                db.execSQL("ALTER TABLE MivoNor ADD COLUMN uniten TEXT ");
            } else {
                db.execSQL("DROP TABLE IF EXISTS MivoNor");
                onCreate(db);
            }
        } catch (SQLException e) {}
    }
}
