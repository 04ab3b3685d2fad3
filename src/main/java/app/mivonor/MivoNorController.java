/*
 * Backs the country-rate picker. fetchRates posts to a rate endpoint, turns each JSON row into a
 * MivoNor whose charge is scaled by 1.1, keeps only rows whose Korean name matches a country in
 * CountryRepository, and swaps them into countries. sortAndShow orders countries and favorites by
 * the current language and copies them into the adapter, favorites first. loadOrRefresh starts the
 * fetch on first use, and filterCountries waits on ratesLoaded before filtering. activity,
 * adapter, listView and languageCode must be set before these run.
 */
package app.mivonor;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.view.dial.mivonor.MivoNorActivity;

import app.calls.MivoNor;
import app.country.Country;
import app.country.CountryRepository;
import app.country.Language;
import app.country.CountryListView;
import app.country.MivoNorAdapter;
import app.country.MivoNorAdapterSource;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import dialog.LoadingDialog;

import util.AlertDialogs;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every method casts adapter and listView to MivoNorAdapter, so they must hold that type.
 */
public final class MivoNorController {
    /**
     * Set when any response or failure ends the fetch, and filterCountries keeps retrying until it
     * is true. Nothing here sets it back to false, so a later fetchRates does not make filtering
     * wait again.
     */
    public boolean ratesLoaded = false;

    /**
     * Plans from the last fetch that returned rows. onResponse replaces them whole, and
     * sortAndShow sorts them in place.
     */
    public ArrayList<MivoNor> countries = new ArrayList<>();
    /**
     * Favorite plans. FavoriteToggleListener adds and removes entries, and fetchRates updates
     * their charge and units in place when a fetched row matches by code.
     */
    public ArrayList<MivoNor> favorites = new ArrayList<>();
    public Context context;
    public MivoNorActivity activity;
    public String languageCode;
    /**
     * When non-empty, this selects the rate-info endpoint and is sent as the chrg_sys_cd form
     * field. Otherwise the other endpoint is called with an empty form.
     */
    public String chargeSystemCode;
    public int scrollPosition;
    /** The keyword of the latest filterCountries call, the one a pending retry applies. */
    public String latestKeyword;
    public MivoNorAdapterSource adapter;
    public CountryListView listView;

    public CountrySelectListener countrySelectListener;
    public FavoriteToggleListener favoriteToggleListener;

    /**
     * The listeners keep this instance and read its lists and adapter at click time, so they see
     * later changes.
     */
    public MivoNorController(Context context) {
        new Handler(new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                fetchRates();
                return false;
            }
        });
        this.countrySelectListener = new CountrySelectListener(this);
        this.favoriteToggleListener = new FavoriteToggleListener(this);
        this.context = context;
    }

    /**
     * Requests the international call rates from the server.
     */
    public final void fetchRates() {
        Language language = SK00700.language;
        String url = "https://api.rates.example/api/intersvcmng/app-get-natn-rate";
        if (chargeSystemCode !=null && !chargeSystemCode.isEmpty()){
            url = "https://api.rates.example/api/intersvcmng/app-get-rate-info";
        }
        MivoNorController.class.getSimpleName();
        String message = "url : " + url;
        OkHttpClient httpClient = new OkHttpClient();
        String token = AlertDialogs.getToken(context);
        FormBody body = null;
        if (chargeSystemCode !=null && !chargeSystemCode.isEmpty()) {
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            String code = chargeSystemCode;
            Objects.requireNonNull("chrg_sys_cd", "name == null");
            Objects.requireNonNull(code, "value == null");
            // Form-encode the name and the value
            names.add(HttpUrl.Companion.canonicalize$okhttp("chrg_sys_cd", 0, 11, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
            values.add(HttpUrl.Companion.canonicalize$okhttp(code, 0, code.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
            // FormBody takes the already encoded names and values as parallel lists, here with one
            // entry each.
            body = new FormBody(names, values);
        } else {
            body = new FormBody(new ArrayList<>(), new ArrayList<>());
        }

        // The token from AlertDialogs.getToken goes in the Authorization header after the word
        // jwt, and the form body is sent with POST.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "jwt " + token)
                .method("POST", body)
                .build();

        Call accountServiceClient = httpClient.newCall(request);
        Callback fetchRateCallback = new Callback() {

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String rates = response.body().string();
                        JSONArray array = new JSONArray(rates);
                        // Rows are read into a new list, which replaces countries only once every
                        // row parsed.
                        ArrayList<MivoNor> parsed = new ArrayList<>();
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                // A row missing any of these keys throws JSONException, which
                                // abandons the whole response and leaves countries unchanged.
                                String amt = array.getJSONObject(i).getString("amt_per");
                                String chargeUnitEng = array.getJSONObject(i).getString("chrg_unit_eng");
                                String chargeUnit = array.getJSONObject(i).getString("chrg_unit");
                                String nameEng = array.getJSONObject(i).getString("natn_nm_eng");
                                String nameKor = array.getJSONObject(i).getString("natn_nm");
                                array.getJSONObject(i).getString("rate_cd");
                                // Maps this Korean spelling to the fixed names CountryRepository
                                // gives tr, so findByKoreanName below can find it.
                                if (nameKor.equalsIgnoreCase("터키")){
                                    nameKor = "튀르키예";
                                    nameEng = "Turkiye";
                                }
                                Double vat = 1.1;
                                Double val2 = Double.valueOf(amt) * vat;
                                String formattedValue = "";
                                // In this unit, 1234 becomes 1357.4 after the 1.1 factor, is
                                // formatted to one decimal as "1357.4", is ceiled to 1358 and is
                                // shown as "1,358".
                                if (chargeUnit.equalsIgnoreCase("원/분")) {
                                    formattedValue = String.format(Locale.ROOT, "%.1f", val2);
                                    Double tempDouble = Double.valueOf(formattedValue);
                                    tempDouble = Math.ceil(tempDouble);//Round up to a whole number
                                    DecimalFormat format = new DecimalFormat("#,###");
                                    formattedValue = format.format(tempDouble);
                                } else {
                                    // Other units are ceiled to the next hundredth. For example,
                                    // 0.12 becomes 0.132, 13.2 hundredths ceil to 14, and the
                                    // result is shown as "0.14".
                                    formattedValue = String.format("%.2f", Math.ceil(val2 * 100)/(double) 100);
                                }
                                // If the repository list is still empty, the first call loads the
                                // country spreadsheet on this callback thread. Rows whose Korean
                                // name matches no country are left out of the result.
                                Country country = CountryRepository.getInstance(context).findByKoreanName(nameKor);
                                String name = "";
                                if (country!=null) {
                                    boolean isFav = false;
                                    // The first favorite with the same code gets the fresh charge
                                    // and units, and the new plan is marked as a favorite.
                                    for (MivoNor plan : favorites){
                                        if (plan.getCodeLowerCase().equalsIgnoreCase(country.countryCode)){
                                            isFav = true;
                                            plan.charge = formattedValue;
                                            plan.unitKr = chargeUnit;
                                            plan.unitEn = chargeUnitEng;
                                            break;
                                        }
                                    }
                                    parsed.add(new MivoNor(country.countryCode, country.number, nameKor, nameEng, formattedValue, chargeUnit, chargeUnitEng, isFav));
                                } else {
                                    name = nameKor + " " + nameEng;
                                }
                            }
                            // Only data that arrived replaces the list, so an empty array keeps
                            // the previous one.
                            countries.clear();
                            countries.addAll(parsed);
                        }
                        // This runs even when the array was empty, so a waiting filterCountries
                        // stops retrying and sortAndShow redraws the kept list on the UI thread.
                        ratesLoaded = true;
                        ((MivoNorActivity) activity).dismissLoading();
                        ((MivoNorActivity) activity).runOnUiThread(new ApplySortRunnable(MivoNorController.this));
                    } else {
                        // A non-2xx status is handled like a network failure: the wait ends and
                        // countries keeps its old contents.
                        onFailure(call, null);
                    }
                } catch (JSONException e) {
                    // A malformed row leaves countries as it was. The wait still ends, but no
                    // re-sort is posted.
                    ratesLoaded = true;
                    ((MivoNorActivity) activity).dismissLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call call, IOException e) {
                // No rates: the wait ends, so a search shows the empty list instead of retrying.
                ratesLoaded = true;
                ((MivoNorActivity) activity).dismissLoading();
            }
        };
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, which is why
        // sorting is posted with runOnUiThread.
        accountServiceClient.enqueue(fetchRateCallback);
    }

    /**
     * Fetches only while countries is empty, showing a loading dialog that is created once and
     * reused. Otherwise it re-sorts and redraws the data already held.
     */
    public final void loadOrRefresh() {
        if (countries.size() == 0) {
            if (activity.loadingDialog == null) {
                activity.loadingDialog = new LoadingDialog(activity);
            }
            activity.loadingDialog.show();
            fetchRates();
        } else {
            sortAndShow();
        }
    }

    public final void filterCountries(String keyword) {
        // Until rates arrive, retries every second on the calling thread's looper. Each call keeps
        // its own pending retry, and every retry applies the latest keyword.
        latestKeyword = keyword;
        // The calling thread must have a Looper, since new Handler() binds to it.
        if (!ratesLoaded) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    filterCountries(latestKeyword);
                }
            }, 1000);
        } else {
            // count is the number of rows the keyword leaves, and zero shows the empty-result
            // layout with its message.
            int count = ((MivoNorAdapter) adapter).filter(keyword);
            if (count == 0){
                activity.noResultLayout.setVisibility(View.VISIBLE);
                String emptyText = context.getString(R.string.label_empty_filtered_country_plan);
                activity.emptyText.setText(emptyText);
            } else {
                activity.noResultLayout.setVisibility(View.INVISIBLE);
            }

            // The list view is filtered again with its own search query when it is searching, then
            // redrawn.
            MivoNorAdapter listAdapter = (MivoNorAdapter) listView;
            if (listAdapter.isSearching) {
                listAdapter.filter(listAdapter.searchQuery);
            }
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This changes the adapter lists, so it runs on the UI thread, and the network callback posts
     * it through ApplySortRunnable.
     */
    public final void sortAndShow() {
        // Only a code equal to EN, ignoring case, such as Language.ENG's "en", sorts by English
        // name. Any other code, including "ko", sorts by Korean name, and languageCode must not be
        // null.
        if (languageCode.equalsIgnoreCase("EN")) {
            //Sort all countries
            Collections.sort(countries, CountryEnglishNameComparator.INSTANCE);
            //Sort favorite countries
            Collections.sort(favorites, CountryEnglishNameSorter.INSTANCE);
        } else {
            Collections.sort(countries, CountryKoreanNameComparator.INSTANCE);
            //Sort favorite countries
            Collections.sort(favorites, CountryKoreanNameSorter.INSTANCE);
        }
        ((MivoNorAdapter) adapter).allItems.clear();
        ((MivoNorAdapter) adapter).favoriteItems.clear();
        ((MivoNorAdapter) adapter).visibleItems.clear();
        // visibleItems ends up as favorites followed by all countries, so a country that is both a
        // favorite and in countries shows at the top and again in its sorted place.
        if (!countries.isEmpty()) {
            ((MivoNorAdapter) adapter).allItems.addAll(countries);
            ((MivoNorAdapter) adapter).visibleItems.addAll(countries);
        }
        //Favorites are shown ahead of the other countries
        if (!favorites.isEmpty()) {
            ((MivoNorAdapter) adapter).favoriteItems.addAll(favorites);
            ((MivoNorAdapter) adapter).visibleItems.addAll(0, favorites);
        }
        // Clears isPopular on every shown plan, favorites included, each time the list is rebuilt.
        for (MivoNor country:((MivoNorAdapter) adapter).visibleItems){
            country.isPopular = false;
        }

        MivoNorAdapter listAdapter = (MivoNorAdapter) listView;
        if (listAdapter.isSearching) {
            listAdapter.filter(listAdapter.searchQuery);
        }
        listAdapter.notifyDataSetChanged();
    }
}
