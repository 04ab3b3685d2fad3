/*
 * Holds one country's code, dial number, Korean and English names and GMT offset in hours, as
 * CountryRepository builds them from spreadsheet rows. Its methods derive values on demand: a flag
 * bitmap from the app assets, the current wall-clock time at the stored offset, and the dial
 * number with dashes stripped for prefix matching. Nothing is cached, and each call recomputes
 * from the public fields.
 */
package app.country;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class Country {
    /**
     * Country code, in lower case
     */
    public String countryCode;
    /**
     * Dial number
     */
    public String number;
    /**
     * Title in Korean
     */
    public String nameKor;
    /**
     * Title in English
     */
    public String nameEng;
    /**
     * Time zone, +/- GMT offset in hours
     */
    public double timeZoneOffset;

    public Country(String nameEng, String countryCode, String nameKor, String number, double timezoneOffset) {
        this.nameEng = nameEng;
        this.countryCode = countryCode;
        this.nameKor = nameKor;
        this.number = number;
        this.timeZoneOffset = timezoneOffset;
    }

    /**
     * Tries the asset named after the code and the dial number first, then the code alone, and
     * returns null when neither can be opened. For code "us" and number "1" it tries
     * country/us_1.png, then country/us.png.
     */
    public final Bitmap loadFlag(Context context) {
        AssetManager assets = context.getAssets();
        String path;
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            //Try to load flag using countryCode_number.png
            path = "country/" + countryCode + "_" + number + ".png";
            inputStream = assets.open(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            // Tags the bitmap as 560 dpi so the framework scales it from that density when
            // drawing.
            bitmap.setDensity(DisplayMetrics.DENSITY_560);
        } catch (IOException e) {
        }
        try {
            // The fallback runs only when the first attempt left bitmap null.
            if (bitmap == null) {
                //Fall back to countryCode.png
                path = "country/" + countryCode + ".png";
                inputStream = assets.open(path);
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                bitmap.setDensity(DisplayMetrics.DENSITY_560);
            }
        } catch (IOException e) {
        }
        return bitmap;
    }

    public final String getLocalTime() {
        String format = "MM.dd a hh:mm";
        //Create Simple Date time format
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(format, Locale.getDefault());
        //Current time converted to GMT
        Date date = new Date();
        TimeZone origin = TimeZone.getDefault();
        // Subtracting the device zone's offset gives an instant that shows GMT wall-clock time
        // when formatted in the device zone.
        long gmt = date.getTime() - origin.getOffset(date.getTime());
        // Adding the country offset then shows that country's time. For a device at GMT+9 and
        // timeZoneOffset 5.5, 9 hours are taken off and 19,800,000 ms are added.
        gmt = gmt + (long) (timeZoneOffset * 1000 * 60 * 60);
        //Apply formatting pattern with given date
        String result = sdf.format(new Date(gmt));
        // Turns Korean-locale morning and afternoon markers into AM and PM, so the output uses the
        // same markers under either locale.
        result = result.replace("오전", "AM");
        result = result.replace("오후", "PM");
        return result;
    }

    /**
     * Gets the country dial prefix.
     *
     * @return the dial number without dashes and surrounding spaces.
     */
    public final String getDialableNumber() {
        // For "1-809 " this returns "1809", the form that findByPhoneNumber and
        // DialNumberComparator compare.
        return number.replace("-", "").trim();
    }

    @Override
    public final String toString() {
        return "Country{code='" + countryCode + '\''
                + ", number='" + number + '\''
                + ", nameKor='" + nameKor + '\''
                + ", nameEng='" + nameEng + '\''
                + ", timeZoneOffset=" + timeZoneOffset + '}';
    }
}
