package app.dial;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.view.dial.mivonor.MivoNorActivity;

import app.calls.Contact;
import app.country.CityInfo;
import app.country.Country;
import app.country.CountryRepository;

import util.AlertDialogs;
import util.PhoneNumberFormatter;

/**
 * The dial pad's logic: the typed number, the country and city it starts with, the country list
 * and the call.
 */
public class DialPresenter {
    /** Request code of the country list opened for a result. */
    public static final int REQUEST_COUNTRY = 1111;

    public Context context;
    public DialView view;
    public Country selectedCountry;

    public DialPresenter(Context context) {
        this.context = context;
    }

    /**
     * The delete key drops the last character of the number shown and a digit key adds its
     * character; a null key changes nothing and only refreshes the panels for the number shown.
     * A saved contact's number shows that contact's recent call in place of the country panel.
     */
    public void pressKey(View key, SparseArray<String> digitKeys) {
        DialFragment fragment = (DialFragment) view;
        String number = fragment.numberText.getText().toString();
        if (key != null && key.getId() == R.id.btn_dial_delete) {
            if (!number.isEmpty()) {
                number = number.substring(0, number.length() - 1);
            }
        } else if (key != null && digitKeys.get(key.getId()) != null) {
            number = number + digitKeys.get(key.getId());
        }
        fragment.setNumber(number);
        fragment.hideSearchResults();
        if (number.isEmpty()) {
            selectedCountry = null;
            fragment.setDeleteVisibility(View.INVISIBLE);
            fragment.showRecentCall();
            return;
        }
        fragment.showSuggestions(number);
        selectedCountry = CountryRepository.getInstance(context).findByDialNumber(number);
        String typed = withoutCallPrefix(number);
        for (Contact contact : SK00700.contactRecords) {
            if (typed.equals(withoutCallPrefix(contact.getNumbers().get(0).number))) {
                fragment.showCallLog(contact);
                return;
            }
        }
        fragment.showCountryInfo(selectedCountry, findCity(number));
    }

    /** The digits of a number without its leading "00700". */
    public static String withoutCallPrefix(String number) {
        String digits = PhoneNumberFormatter.normalize(number);
        return digits.startsWith(AlertDialogs.CALL_PREFIX) ? digits.substring(AlertDialogs.CALL_PREFIX.length()) : digits;
    }

    /** A suggestion was tapped: its dial code becomes the number and its country is shown. */
    public void selectNumber(String number) {
        DialFragment fragment = (DialFragment) view;
        fragment.hideSearchResults();
        fragment.setNumber(number);
        selectedCountry = CountryRepository.getInstance(context).findByDialNumber(number);
        fragment.showCountryInfo(selectedCountry, null);
    }

    /** Opens the country/rate list for a result; from "more" it starts filtered by the digits typed. */
    public void openCountryList(boolean fromMore) {
        DialFragment fragment = (DialFragment) view;
        Intent intent = new Intent(context, MivoNorActivity.class);
        if (fromMore) {
            intent.putExtra("countryCode", PhoneNumberFormatter.normalize(fragment.number));
        }
        fragment.startActivityForResult(intent, REQUEST_COUNTRY);
    }

    /** Calls the number through the service, "00700" put in front. */
    public void makeCall(String number) {
        AlertDialogs.callNumber(context, number);
    }

    /** The city whose dial code is the longest prefix of the number, or null. */
    public static CityInfo findCity(String number) {
        String digits = withoutCallPrefix(number);
        CityInfo found = null;
        for (CityInfo city : CityInfo.getAllCities()) {
            String code = city.dialCode.replace("-", "");
            if (digits.startsWith(code) && (found == null || code.length() > found.dialCode.replace("-", "").length())) {
                found = city;
            }
        }
        return found;
    }
}
