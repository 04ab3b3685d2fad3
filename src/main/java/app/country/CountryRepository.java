package app.country;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import util.PhoneNumberFormatter;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;


/**
 * Countries live in one static list shared by all callers and filled from the countryData.xls
 * asset.
 */
public final class CountryRepository {
    public static final CountryRepository INSTANCE = new CountryRepository();
    public static final ArrayList<Country> countries = new ArrayList<>();

    /**
     * The first call loads the list before it returns, so lookups and the MivoNor table see every
     * country, each once.
     */
    public static synchronized CountryRepository getInstance(Context context) {
        if (countries.isEmpty()){
            new CountryDataLoader(context).run();
        }
        return INSTANCE;
    }

    /**
     * Find the country has {@code countryCode} from {@code countries}
     *
     * @param countryCode country short code
     * @return found {@link app.country.Country} otherwise {@code null}.
     */

    public final Country findByCode(String countryCode) {
        for (int i = 0; i < countries.size(); i++) {
            Country current = countries.get(i);
            // Ignores case, and stored codes are lower case. A null countryCode throws.
            if (countryCode.equalsIgnoreCase(current.countryCode)) {

                return current;
            }
        }
        return null;
    }

    /**
     * Returns the first country whose Korean name matches ignoring case, or null. korName must not
     * be null.
     */
    public final Country findByKoreanName(String korName) {
        for (int i = 0; i < countries.size(); i++) {
            Country current = countries.get(i);
            if (korName.equalsIgnoreCase(current.nameKor)) {

                return current;
            }
        }
        return null;
    }

    /**
     * Find the country matches with {@code phoneNumber} from {@code countries}.
     *
     * @param phoneNumber phone number
     * @return found {@link app.country.Country} otherwise {@code null}.
     */

    public final Country findByPhoneNumber(String phoneNumber) {
        phoneNumber = PhoneNumberFormatter.normalize(phoneNumber);
        ArrayList<Country> tmp = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++) {
            Country current = countries.get(i);
            // Collects every country whose prefix starts the number; a prefix "1" and a prefix
            // "1268" both match "12685551234".
            if (phoneNumber.startsWith(current.getDialableNumber())) {
                tmp.add(current);
            }
        }
        if (!tmp.isEmpty()) {
            // The descending comparator puts the longest matching prefix first, so the most
            // specific country wins.
            Collections.sort(tmp, DialNumberComparator.INSTANCE);
            return tmp.get(0);
        }
        return null;
    }

    /**
     * Find country's info from dialed phone number.
     *
     * @param phoneNumber dialed phone number
     */
    public final Country findByDialNumber(String phoneNumber) {
        // A leading "00700" is cut off before matching, so "0070082..." is looked up as "82...".
        String plusSign = "00700";
        try {
            phoneNumber = PhoneNumberFormatter.normalize(phoneNumber);
            if (phoneNumber.startsWith(plusSign)) {
                // 5 is the length of plusSign.
                phoneNumber = phoneNumber.substring(5, phoneNumber.length()).trim();
            }
            return findByPhoneNumber(phoneNumber);
        } catch (Exception e) {
            // Any exception thrown while normalizing or matching gives a null result.
            return null;
        }
    }

    /**
     * Counts consecutive failed loads and goes back to 0 after a load succeeds.
     */
    public int loadRetries = 0;

    /**
     * Loads all countries respective phone number, country code, country full name (Korean, English), time zone (GMT offset)
     *
     * @param context of loader
     */
    public final void loadCountries(Context context) {
        //Open workbook countryData.xls which is located in 'assets'
        try (InputStream asset = context.getResources().getAssets().open("countryData.xls")) {
            Workbook workbook = Workbook.getWorkbook(asset);
            //Get the sheet of countryData.xls
            Sheet sheet = workbook.getSheet(0);
            //start row index
            int startRowIndex = 2;
            //start column index
            int currentColumnIndex = 1;
            //Scan countryData.xls while reading each sheet rows
            if (sheet != null) {
                int lastRow = sheet.getRows();
                // Data rows start at index 2, so the first two rows are skipped. Rows are appended
                // to the shared list, which is never cleared here, and a retry starts from row 2
                // again.
                for (int i = startRowIndex; i < lastRow; i++) {
                    Cell[] columns = sheet.getRow(i);
                    //Column No.1 is read but not used
                    currentColumnIndex = 1;
                    columns[currentColumnIndex].getContents();
                    //Get Korean name from column No.2
                    currentColumnIndex++;
                    String nameKor = columns[currentColumnIndex].getContents();
                    //Get English name from column No.3
                    currentColumnIndex++;
                    String nameEng = columns[currentColumnIndex].getContents();
                    //Get Country code(e.g. KR, US) from column No.4
                    currentColumnIndex++;
                    // Lower-cased to keep the rule on Country.countryCode.
                    String countryCode = columns[currentColumnIndex].getContents().toLowerCase();
                    //Get base Phone number from column No.5
                    currentColumnIndex++;
                    String phoneNumber = columns[currentColumnIndex].getContents();
                    //Get Time Zone offset from column No.6
                    currentColumnIndex++;
                    // Stays 0 when the cell is empty or does not parse as a number.
                    double timezoneOffset = 0;
                    try {
                        timezoneOffset = Double.parseDouble(columns[currentColumnIndex].getContents());
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    }
                    // kz ignores the sheet's prefix and gets "77". A second entry with "997" is
                    // added once the device clock reaches the calendar date built below; months
                    // count from 0.
                    if (countryCode.equalsIgnoreCase("kz")) {
                        Country country = new Country(nameEng, countryCode, nameKor, "77", timezoneOffset);
                        countries.add(country);

                        GregorianCalendar timeKST = new GregorianCalendar(2023, 0, 1, 0, 0, 0);
                        GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
                        if (timeKST.getTimeInMillis() <= (calendar.getTimeInMillis())) {
                            country = new Country(nameEng, countryCode, nameKor, "997", timezoneOffset);
                            countries.add(country);
                        }
                    } else if (countryCode.equalsIgnoreCase("tr")) {
                        // tr always gets these fixed names. The rate data in MivoNorController
                        // is renamed the same way, so findByKoreanName can match it.
                        Country country = new Country("Turkiye", countryCode, "튀르키예", phoneNumber, timezoneOffset);
                        countries.add(country);
                    } else {
                        Country country = new Country(nameEng, countryCode, nameKor, phoneNumber, timezoneOffset);
                        countries.add(country);
                    }
                }
            }
            workbook.close();
            // Reset only after a full read without an exception.
            loadRetries = 0;
        } catch (IOException | BiffException e) {
            e.toString();
            // Shows how many countries were loaded before the failure, on the main thread, since
            // the load may run on any thread.
            String message = "국가 : " + countries.size();
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
            // Allows at most five attempts in a row. The counter reaches 5 on the fifth failure
            // and stays there until a load succeeds, so later failures do not retry.
            if (++loadRetries < 5) {
                loadCountries(context);
            }
        }
    }
}
