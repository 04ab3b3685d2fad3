/*
 * Checks the application start: on a fresh install the language, device id, config row and
 * country-rate table are set up, and a second onCreate keeps what was stored. Also checks that the
 * country list is loaded once without duplicates and resolves dial numbers, codes and Korean
 * names.
 */
package com.drabemex.sk00700;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.calllog.CallHistoryDbHelper;
import app.country.Country;
import app.country.CountryRepository;
import app.country.Language;
import app.mivonor.MivoNorDbHelper;
import app.db.ConfigDatabaseHelper;
import prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class SK00700Test {

    private static long count(SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db, table);
    }

    @Test
    public void freshInstallBuildsTablesAndASecondStartKeepsThem() {
        // Fetching the application has already run its onCreate once, which is the fresh-install
        // start checked first.
        SK00700 app = (SK00700) RuntimeEnvironment.getApplication();
        assertEquals(Language.KOR, SK00700.language);
        String uuid = PrefsStore.getString(app, "UUID");
        assertNotNull(uuid);
        assertEquals(uuid, SK00700.deviceId);
        assertEquals(1, count(new ConfigDatabaseHelper(app).getReadableDatabase(), "Config"));
        assertEquals(CountryRepository.countries.size(),
                count(new MivoNorDbHelper(app).getReadableDatabase(), "MivoNor"));

        SQLiteDatabase calls = new CallHistoryDbHelper(app).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("number", "821012345678");
        calls.insert("CallHistory", null, row);
        PrefsStore.putString(app, "SELECTED_LANGUAGE", "en");

        // A second start over the same storage must pick up the stored language and leave the UUID
        // and the call-history table alone.
        app.onCreate();

        assertEquals(Language.ENG, SK00700.language);
        assertEquals(uuid, PrefsStore.getString(app, "UUID"));
        assertEquals(1, count(calls, "CallHistory"));
        // The row written straight into the table does not appear in the in-memory list after the
        // restart.
        assertTrue(SK00700.callHistories.isEmpty());
    }

    @Test
    public void countriesLoadEveryRowOnceAndResolveDialNumbers() {
        int rows = CountryRepository.countries.size();
        // 177 sheet rows, kz twice (77 and 997)
        assertEquals(178, rows);
        // getInstance on an already loaded repository adds no rows.
        CountryRepository.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(rows, CountryRepository.countries.size());

        // Each code/number pair must be unique, and the pair also serves as the failure message.
        Set<String> seen = new HashSet<>();
        for (Country c : CountryRepository.countries) {
            assertTrue(c.countryCode + c.number, seen.add(c.countryCode + "/" + c.number));
        }

        CountryRepository repo = CountryRepository.INSTANCE;
        // Spaces and dashes after 00700 are ignored. US and Barbados share the leading 1, and the
        // longer 1246 selects bb, just as 77 selects kz over Russia's 7.
        assertEquals("kr", repo.findByDialNumber("00700 82-10-1234-5678").countryCode);
        assertEquals("us", repo.findByDialNumber("0070012125551234").countryCode);
        assertEquals("bb", repo.findByDialNumber("0070012464301234").countryCode);
        assertEquals("kz", repo.findByDialNumber("0070077012345678").countryCode);
        assertEquals("ru", repo.findByDialNumber("0070074951234567").countryCode);
        // Codes match regardless of case, as "TR" and "np" show.
        assertEquals("Turkiye", repo.findByCode("TR").nameEng);
        assertEquals(5.75, repo.findByCode("np").timeZoneOffset, 0.0);
        assertSame(repo.findByCode("jp"), repo.findByKoreanName("일본"));
        // A bare 00700 with no digits after it matches no country.
        assertNull(repo.findByDialNumber("00700"));
    }
}
