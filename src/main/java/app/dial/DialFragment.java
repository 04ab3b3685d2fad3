/*
 * Runs a phone dialpad screen. Each keypad touch is passed to a DialPresenter together with a map
 * from view id to character. The fragment fills three panels under the display: the first recent
 * call, up to three country dial codes that match the typed prefix plus a more button, and a
 * country or city card with local time and live weather. The presenter is rebuilt in every
 * onResume and pointed back at this fragment, and its view field is cast back to DialFragment for
 * updates. The delete key repeats every 100 ms while held and clears everything after 1 s, using
 * two timers locked on this fragment. Weather comes from an OpenWeatherMap request run on an
 * AsyncTask and drawn on the UI thread.
 */
package app.dial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import androidx.fragment.app.Fragment;

import app.calls.CallHistory;
import app.calls.Contact;
import app.calls.MivoNor;
import app.calls.CallHistoryStore;
import app.country.CityInfo;
import app.country.Country;
import app.country.CountryRepository;
import app.country.Language;
import app.main.handlers.ActionCallback;
import app.permissions.PermissionChecker;

import util.PhoneNumberFormatter;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DialView so the presenter can hold it as its view; wherever the fragment updates
 * itself through presenter.view, that field is cast back to this class.
 */
public class DialFragment extends Fragment implements DialView, View.OnLongClickListener, ActionCallback {

    /**
     * The add button is shown only while the display still holds text after a key press.
     */
    public ImageButton deleteButton, addButton;

    public DialPresenter presenter;

    public TextView numberText;
    /**
     * Last number passed to setNumber; it is put back into the display when the view is recreated
     * and, when non-empty, triggers a refresh in onResume. Clearing the display in onHiddenChanged
     * leaves it as it is.
     */
    public String number = "";

    /**
     * Recent-call panel: flag, name, date and a call button that dials the number of the entry
     * shown.
     */
    public LinearLayout callLogLayout;
    public ImageView callLogFlag;public TextView callLogName;public TextView callLogDate; public ImageButton callButton;


    /**
     * Suggestion panel with three fixed rows; showSuggestions fills as many rows as there are
     * matches and hides the rest.
     */
    public LinearLayout suggestionsLayout;
    public LinearLayout suggestion1Layout;public ImageView suggestion1Flag; public TextView suggestion1Name;public TextView suggestion1Code;
    public LinearLayout suggestion2Layout;public ImageView suggestion2Flag; public TextView suggestion2Name;public TextView suggestion2Code;
    public LinearLayout suggestion3Layout;public ImageView suggestion3Flag; public TextView suggestion3Name;public TextView suggestion3Code;

    public Button moreButton;


    /**
     * Country card: flag, dial code, name, local time and, when a city is given, a weather icon
     * and temperature.
     */
    public LinearLayout weatherLayout;
    public ImageView weatherFlag; public TextView weatherCountryCode;public TextView weatherCountryName;public TextView weatherDate;public ImageView weatherIcon;public TextView weatherDegree;public TextView weatherDegreeUnit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dial, container, false);
    }

    /**
     * On hide, only the display text is cleared and the panels fall back to the recent call;
     * becoming visible again does nothing here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            numberText.setText("");
            hideSearchResults();
            showRecentCall();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 최근통화내역
        LinearLayout callLogHeader = view.findViewById(R.id.ll_calllog);
        // The header opens the call log through CallLogClickListener, which is handed this
        // fragment.
        callLogHeader.setOnClickListener(new CallLogClickListener(this));

        numberText = view.findViewById(R.id.textView_dial_number);
        // Puts the kept number back into the freshly inflated display.
        numberText.setText(number);


        callLogLayout = view.findViewById(R.id.ll_dial_view1);
        callLogFlag= view.findViewById(R.id.imageView_call_history_country);
        callLogName = view.findViewById(R.id.textView_call_history_name);
        callLogDate = view.findViewById(R.id.textView_call_history_date);
        callButton = view.findViewById(R.id.btn_call);

        suggestionsLayout = view.findViewById(R.id.ll_dial_view2);

        suggestion1Layout = view.findViewById(R.id.ll_view2_1);
        suggestion1Flag = view.findViewById(R.id.iv_dial_country1);
        suggestion1Name = view.findViewById(R.id.tv_dial_countryName1);
        suggestion1Code = view.findViewById(R.id.tv_dial_countryCode1);

        suggestion2Layout = view.findViewById(R.id.ll_view2_2);
        suggestion2Flag = view.findViewById(R.id.iv_dial_country2);
        suggestion2Name = view.findViewById(R.id.tv_dial_countryName2);
        suggestion2Code = view.findViewById(R.id.tv_dial_countryCode2);

        suggestion3Layout = view.findViewById(R.id.ll_view2_3);
        suggestion3Flag = view.findViewById(R.id.iv_dial_country3);
        suggestion3Name = view.findViewById(R.id.tv_dial_countryName3);
        suggestion3Code = view.findViewById(R.id.tv_dial_countryCode3);

        moreButton = view.findViewById(R.id.btn_view2_more);


        weatherLayout = view.findViewById(R.id.ll_dial_view3);

        weatherFlag = view.findViewById(R.id.ll3_iv_country_flag);

        weatherCountryCode = view.findViewById(R.id.ll3_tv_country_code);
        weatherCountryName = view.findViewById(R.id.ll3_tv_country_name);
        weatherDate = view.findViewById(R.id.ll3_tv_country_date);
        weatherIcon = view.findViewById(R.id.ll3_iv_country_weather);
        weatherDegree = view.findViewById(R.id.ll3_tv_country_degree);
        weatherDegreeUnit = view.findViewById(R.id.ll3_tv_country_degree_unit);


        // All three panels start hidden; each show method turns its own panel on.
        callLogLayout.setVisibility( View.GONE);
        suggestionsLayout.setVisibility(View.GONE);
        weatherLayout.setVisibility(View.GONE);


        deleteButton = view.findViewById(R.id.btn_dial_delete);

        addButton = view.findViewById(R.id.btn_add);
        // Invisible rather than gone, so it keeps its space in the layout until a key press leaves
        // text in the display.
        addButton.setVisibility(View.INVISIBLE);
        addButton.setOnClickListener(new AddClickListener(this));

        view.findViewById(R.id.imageButton_dial_country).setOnClickListener(buttonClickListener);

        view.findViewById(R.id.imageButton_dial_call).setOnClickListener(buttonClickListener);


        // The delete key uses a touch listener instead of a click listener, so press and release
        // can start and stop the repeat and reset timers.
        view.findViewById(R.id.btn_dial_delete).setOnTouchListener(touchListener);

        // Maps each keypad view id to the character it types; the delete key has no entry.
        // SparseArray.put replaces an existing key, so running this again on a recreated view adds
        // no duplicates.
        digitKeys.put(R.id.button_dial_1, "1");
        digitKeys.put(R.id.button_dial_2, "2");
        digitKeys.put(R.id.button_dial_3, "3");
        digitKeys.put(R.id.button_dial_4, "4");
        digitKeys.put(R.id.button_dial_5, "5");
        digitKeys.put(R.id.button_dial_6, "6");
        digitKeys.put(R.id.button_dial_7, "7");
        digitKeys.put(R.id.button_dial_8, "8");
        digitKeys.put(R.id.button_dial_9, "9");
        digitKeys.put(R.id.button_dial_star, "*");
        digitKeys.put(R.id.button_dial_0, "0");
        digitKeys.put(R.id.button_dial_sharp, "#");


        // Every keypad key shares touchListener and acts on press, not on release.
        for (int i = 0; i < digitKeys.size(); i++) {
            view.findViewById(digitKeys.keyAt(i)).setOnTouchListener(touchListener);
        }

        // The recent-call panel is filled only when PermissionChecker reports all permissions
        // granted, because showRecentCall syncs and reads the call history.
        if (PermissionChecker.hasAllPermissions(requireContext())) {
            showRecentCall();
        }
    }

    /**
     * The ActionCallback hook has an empty body here.
     */
    @Override
    public void execute() {

    }

    /**
     * Created with the fragment and filled in onViewCreated; it is passed whole to
     * presenter.pressKey along with the pressed view.
     */
    public SparseArray<String> digitKeys = new SparseArray<>();



    /**
     * 국가 선택 및 통화 버튼 클릭
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // presenter is read at click time; it is set in onResume, which runs before the view
            // can take clicks.
            int id = v.getId();
            switch (id) {
                case R.id.imageButton_dial_country:
                    presenter.openCountryList(false);
                    break;
                case R.id.imageButton_dial_call:
                    // Dials whatever the display shows, not the number field.
                    presenter.makeCall(numberText.getText().toString());
                    break;
            }
        }
    };


    /**
     * Hides all three panels; callers then show the one that fits.
     */
    public void hideSearchResults() {
        callLogLayout.setVisibility(View.GONE);
        suggestionsLayout.setVisibility(View.GONE);
        weatherLayout.setVisibility(View.GONE);
    }


    public void setDeleteVisibility(int visibility) {
        deleteButton.setVisibility(visibility);
    }

    /**
     * A call before the view exists is dropped, and the number field is not updated either. Any
     * set, even to an empty string, shows the delete key, so callers that clear the number hide
     * the key afterwards.
     */
    public void setNumber(String number) {
        if (numberText != null) {
            this.number = number;
            numberText.setText(number);
            setDeleteVisibility(View.VISIBLE);
        }
    }


    /**
     * Same reset as holding the delete key for 1 s: empty number, delete key hidden, panels back
     * to the recent call. Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        ((DialFragment) presenter.view).setNumber("");
        ((DialFragment) presenter.view).setDeleteVisibility(View.INVISIBLE);
        hideSearchResults();
        showRecentCall();
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();

        // A new presenter is built on every resume and pointed at this fragment, which it reaches
        // as its view.
        presenter = new DialPresenter(requireContext());
        presenter.view = this;

        // pressKey is replayed with no key, a refresh of the panels, only when a number was kept
        // from before.
        if (number != null) {
            if (!number.equalsIgnoreCase("")) {
                presenter.pressKey(null, digitKeys);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the current state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK result is expected to carry a MivoNor parcel under this key; its code
            // and number pick the country.
            MivoNor plan = data.getParcelableExtra("MivoNor");
            CountryRepository repository = CountryRepository.getInstance(presenter.context);
            String countryId = plan.code;
            String normalizedNumber = PhoneNumberFormatter.normalize(plan.number);
            Country found = null;
            // The first country whose country code and normalized dial number both match wins; if
            // none match, found stays null.
            for (int i = 0; i < repository.countries.size(); i++) {
                Country target = repository.countries.get(i);
                if (countryId.equals(target.countryCode) && normalizedNumber.equals(target.getDialableNumber())) {
                    found = target;
                    break;
                }
            }
            presenter.selectedCountry = found;
            ((DialFragment) presenter.view).hideSearchResults();
            // With a match, the number is shown and the card is drawn without a city, so no
            // weather request starts; with no match, the recent call is shown.
            if (presenter.selectedCountry != null) {
                ((DialFragment) presenter.view).setNumber(presenter.selectedCountry.getDialableNumber());
                ((DialFragment) presenter.view).setDeleteVisibility(View.VISIBLE);
                ((DialFragment) presenter.view).showCountryInfo(presenter.selectedCountry, null);
                return;
            }
            presenter.selectedCountry = null;
            ((DialFragment) presenter.view).showRecentCall();
        }
    }

    // Made on the delete key's first press, so no timer thread runs before it.
    public Timer repeatTimer;
    /**
     * Fires the full reset once the delete key has been held 1 s. Like repeatTimer it is set to
     * null after cancel, because a cancelled java.util.Timer accepts no new tasks and the next
     * press must build a fresh one.
     */
    public Timer longPressTimer;

    /**
     * 번호 삭제 꾹 눌러서 리셋, 꾹 눌린 상태를 이용해 번호 누르기 반복
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Built on each touch event on the UI thread, so it is bound to the main looper.
            // handleMessage therefore runs there even though the Timer fires on its own thread,
            // which keeps pressKey and the view updates on the UI thread.
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Each tick presses the delete key again, then shows the add button only while
                    // text remains.
                    presenter.pressKey(v, digitKeys);
                    if (numberText.getText().length() > 0)
                        addButton.setVisibility(View.VISIBLE);
                    else
                        addButton.setVisibility(View.INVISIBLE);
                    return false;
                }
            });
            // A new task is made for every event; only a press on the delete key schedules it, and
            // other events drop it.
            TimerTask tickTask = new HandlerTickTask(handler);


            // Only a press starts the delete timers, and only a release or a cancel stops them. Digit
            // keys act once, on press.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if(v.getId() == R.id.btn_dial_delete) {
                    // 번호 반복해서 지우기
                    if(repeatTimer == null) {
                        repeatTimer = new Timer();
                    }
                    // No initial delay and a 100 ms period: the first character goes at once, then
                    // one more every 100 ms while held, so about ten ticks run before the reset at
                    // 1 s.
                    repeatTimer.schedule(tickTask, 0, 100);

                    // 1초 이상 누르면 번호 전체 리셋
                    if(longPressTimer == null)
                        longPressTimer = new Timer();
                    // Runs 1000 ms after the press; the reset is posted to the UI thread because
                    // Timer tasks run on the timer's own thread.
                    longPressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((DialFragment) presenter.view).setNumber("");
                                    ((DialFragment) presenter.view).setDeleteVisibility(View.INVISIBLE);
                                    hideSearchResults();
                                    showRecentCall();
                                }
                            });

                            // Cancelling here stops both timers after the first run, so the 10 s
                            // period never repeats. Locked with the release, which clears the same
                            // fields on the UI thread.
                            synchronized (DialFragment.this) {
                                if(longPressTimer != null) {
                                    longPressTimer.cancel();
                                    longPressTimer = null;
                                }

                                if(repeatTimer != null) {
                                    repeatTimer.cancel();
                                    repeatTimer = null;
                                }
                            }
                        }
                    }, 1000, 10000);
                }
                else {
                    // Digit keys type once per press; holding them does not repeat.
                    presenter.pressKey(v, digitKeys);
                    if (numberText.getText().length() > 0)
                        addButton.setVisibility(View.VISIBLE);
                    else
                        addButton.setVisibility(View.INVISIBLE);
                }
            }

            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (v.getId() == R.id.btn_dial_delete) {
                    // Both timers are cancelled and cleared on release or cancel, so the reset fires
                    // only if the key is still held after 1 s.
                    synchronized (DialFragment.this) {
                        if(longPressTimer != null) {
                            longPressTimer.cancel();
                            longPressTimer = null;
                        }
                        if(repeatTimer != null) {
                            repeatTimer.cancel();
                            repeatTimer = null;
                        }
                    }
                }
            }

            // Returning false leaves the event to the view's own touch handling as well.
            return false;
        }
    };

    /**
     * Prefix match on the normalized number: with input "8", every country whose dialable number
     * starts with "8" qualifies, in repository order. The loop stops once it has collected a
     * fourth match, which is never shown and only turns on the more button.
     */
    public void showSuggestions(final String number) {
        suggestionsLayout.setVisibility(View.VISIBLE);

        // Rows and the more button are reset first, so leftovers from an earlier, longer match
        // list do not stay visible.
        suggestion1Layout.setVisibility(View.GONE);
        suggestion2Layout.setVisibility(View.GONE);
        suggestion3Layout.setVisibility(View.GONE);

        moreButton.setVisibility(View.GONE);


        ArrayList<Country> list = null;

        {
            CountryRepository repository = CountryRepository.getInstance(requireContext());
            String normalizedNumber = PhoneNumberFormatter.normalize(number);
            // Input that normalizes to an empty string gives no list and hides the panel.
            if (!normalizedNumber.isEmpty()) {
                list = new ArrayList<>();
                for (int i = 0; i < repository.countries.size(); i++) {
                    Country target = repository.countries.get(i);
                    if (target.getDialableNumber().startsWith(normalizedNumber)) {
                        list.add(target);
                        if (list.size() > 3) {
                            break;
                        }
                    }
                }
                if (list.isEmpty()) {
                    list = null;
                }
            }
        }

        if (list == null || list.size() == 0) {
            suggestionsLayout.setVisibility(View.GONE);
            return;
        }

        if (list.size() > 0) {
            suggestion1Layout.setVisibility(View.VISIBLE);
            final Country target = list.get(0);
            // The name language follows the app-wide SK00700.language setting.
            String countryName = SK00700.language == Language.KOR ? target.nameKor : target.nameEng;
            Bitmap bitmap = target.loadFlag(requireContext());
            suggestion1Flag.setImageBitmap(bitmap);
            suggestion1Name.setText(countryName);
            // The span end stays within the code's length, because the row was chosen by
            // startsWith on the same normalized input.
            SpannableString value = new SpannableString(target.getDialableNumber());
            // Highlights the typed digits (the number without "*" and "#"), the part of the dial
            // code the user has typed. For input "82" on dial code "82..." the first two characters are
            // coloured.
            value.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPoint)), 0, PhoneNumberFormatter.normalize(number).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            suggestion1Code.setText(value);

            LinearLayout layer1 = suggestionsLayout.findViewById(R.id.ll_country1);
            layer1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing a row hands that country's full dial code to the presenter.
                    String number = target.getDialableNumber();
                    presenter.selectNumber(number);
                }
            });
        }

        if (list.size() > 1) {
            suggestion2Layout.setVisibility(View.VISIBLE);
            final Country target = list.get(1);
            String countryName = SK00700.language == Language.KOR ? target.nameKor : target.nameEng;
            Bitmap bitmap = target.loadFlag(requireContext());
            suggestion2Flag.setImageBitmap(bitmap);
            suggestion2Name.setText(countryName);
            SpannableString value = new SpannableString(target.getDialableNumber());
            value.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPoint)), 0, PhoneNumberFormatter.normalize(number).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            suggestion2Code.setText(value);

            LinearLayout layer2 = suggestionsLayout.findViewById(R.id.ll_country2);
            layer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = target.getDialableNumber();
                    presenter.selectNumber(number);
                }
            });
        }

        if (list.size() > 2) {
            suggestion3Layout.setVisibility(View.VISIBLE);
            final Country target = list.get(2);
            String countryName = SK00700.language == Language.KOR ? target.nameKor : target.nameEng;
            Bitmap bitmap = target.loadFlag(requireContext());
            suggestion3Flag.setImageBitmap(bitmap);
            suggestion3Name.setText(countryName);
            SpannableString value = new SpannableString(target.getDialableNumber());
            value.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPoint)), 0, PhoneNumberFormatter.normalize(number).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            suggestion3Code.setText(value);

            LinearLayout layer3 = suggestionsLayout.findViewById(R.id.ll_country3);
            layer3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = target.getDialableNumber();
                    presenter.selectNumber(number);
                }
            });
        }


        // Only a fourth collected match reaches here, so the more button means at least four
        // countries match.
        if(list.size() > 3) {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the country list with true, where the country button passes false.
                    presenter.openCountryList(true);
                }
            });
        }
    }




    public void showRecentCall() {
        // Returns early before onViewCreated has bound the panel.
        if(callLogLayout == null)
            return;

        // The shared SK00700.callHistories list is loaded lazily: when it is null or empty, the
        // call log is synced and read again, and this repeats on every call while the list stays
        // empty.
        if(SK00700.callHistories == null || SK00700.callHistories.size() == 0) {
            CallHistoryStore.getInstance(requireContext()).callLogManager.syncCallLog();
            SK00700.callHistories = CallHistoryStore.getInstance(requireContext()).getCalls();
        }
        CallHistory call = null;
        // Only the first entry is shown.
        if(SK00700.callHistories.size() > 0) {
            call = SK00700.callHistories.get(0);
        }

        if(call != null) {
            callLogLayout.setVisibility(View.VISIBLE);

            CountryRepository repository = CountryRepository.getInstance(requireContext());
            final CallHistory target = call;
            // The entry is shown only if its number maps to a country in the repository; otherwise
            // the panel is hidden.
            final Country country = repository.findByDialNumber(target.number);
            if (country != null) {

                String countryName = SK00700.language == Language.KOR ? country.nameKor : country.nameEng;
                String name = target.name;
                // An entry without a name shows its number instead.
                if(name == null)
                    name = target.number;
                Bitmap bitmap = country.loadFlag(requireContext());
                callLogFlag.setImageBitmap(bitmap);
                callLogName.setText(name);
                callLogDate.setText(getString(R.string.label_recent_calls) + " " + target.date);
                // The click is bound again each time, so the button always dials the entry now on
                // screen.
                callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String number = target.number;
                        presenter.makeCall(number);
                    }
                });

            } else {
                callLogLayout.setVisibility( View.GONE);
            }
        } else {
            callLogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a contact with at least one number and a loaded SK00700.callHistories; only the
     * contact's first number is used.
     */
    public void showCallLog(Contact contact) {

        CountryRepository repository = CountryRepository.getInstance(requireContext());
        final Country country = repository.findByDialNumber(contact.getNumbers().get(0).number);

        String normalizedNumber = PhoneNumberFormatter.normalize(contact.getNumbers().get(0).number);
        CallHistory call = null;
        // Both sides are normalized before comparing; the first equal entry wins.
        for(CallHistory c :  SK00700.callHistories) {
            if(normalizedNumber.equalsIgnoreCase(PhoneNumberFormatter.normalize(c.number))) {
                call = c;
                break;
            }
        }
        if(call == null) {
            // With no matching history, the country card is shown instead; showCountryInfo hides
            // it as well when the country is unknown.
            showCountryInfo(country, null);
        } else {
            callLogLayout.setVisibility(View.VISIBLE);
            final CallHistory target = call;
            if (country != null) {
                Bitmap bitmap =country.loadFlag(requireContext());
                callLogFlag.setImageBitmap(bitmap);
                // Unlike showRecentCall, the stored name is shown with no fallback to the number.
                callLogName.setText(call.name);
                callLogDate.setText(getString(R.string.label_recent_calls) + " " + call.date);
                callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String number = target.number;
                        presenter.makeCall(number);
                    }
                });
            } else {
                callLogLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Raw AsyncTask: execute takes a one-element String array holding the city name.
     * doInBackground returns the response body as a String, or null on failure, and onPostExecute
     * fills the weather views on the UI thread.
     */
    public final class WeatherTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Hides the old reading while a request is in flight; a failed request leaves these
            // hidden.
            weatherIcon.setVisibility(View.INVISIBLE);
            weatherDegree.setVisibility(View.INVISIBLE);
            weatherDegreeUnit.setVisibility(View.INVISIBLE);


        }


        @Override
        public Object doInBackground(Object[] params) {
            String[] datas = (String[]) params;
            String rtn = null;
            HttpURLConnection conn = null;

            try {
                String apiKey = "YOUR_OPENWEATHERMAP_API_KEY";
                // units=metric makes the temperature Celsius; the city name is URL-encoded as
                // UTF-8.
                String url = "https://api.openweathermap.org/data/2.5/weather?q=" + URLEncoder.encode(datas[0], "UTF-8") + "&APPID=" + apiKey + "&units=metric";

                URL connectUrl = new URL(url);
                conn = (HttpURLConnection) connectUrl.openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                // Output stays off, so the request stays a GET.
                conn.setDoOutput(false);
                conn.setRequestProperty("Content-Type", "application/json");


                // getResponseCode sends the request. For an error status, getInputStream throws,
                // the catch logs it and null is returned.
                conn.getResponseCode();

                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuffer buffer = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                rtn = buffer.toString();
            } catch (Exception e) {
                // Any failure while building the URL, connecting or reading ends with rtn still
                // null.
                e.printStackTrace();
            } finally {
                // The connection is released on both success and failure.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return rtn;
        }


        @Override
        public void onPostExecute(Object o) {
            String rtn = (String)o;

            String weatherStatus="", weatherIconUrl="";
            String temperature="";

            // A null body skips all updates. A body missing weather[0].main, weather[0].icon or
            // main.temp throws JSONException, and the views stay hidden from onPreExecute.
            if(rtn != null) {
                try {
                    JSONObject jsonObject = new JSONObject(rtn);

                    JSONArray weatherArray = jsonObject.getJSONArray("weather");
                    weatherStatus = weatherArray.getJSONObject(0).get("main").toString();
                    weatherIconUrl = weatherArray.getJSONObject(0).get("icon").toString();

                    JSONObject temp = jsonObject.getJSONObject("main");
                    temperature = temp.getString("temp");

                    // Five main conditions, compared ignoring case, use bundled drawables; any
                    // other condition takes the service's own icon for its icon code, loaded by
                    // Glide.
                    if(weatherStatus.equalsIgnoreCase("Clear")) {
                        weatherIcon.setImageResource(R.drawable.ico_sunny);
                    } else if(weatherStatus.equalsIgnoreCase("Clouds")) {
                        weatherIcon.setImageResource(R.drawable.ico_cloud);
                    }  else if(weatherStatus.equalsIgnoreCase("Rain")) {
                        weatherIcon.setImageResource(R.drawable.ico_rainy);
                    }  else if(weatherStatus.equalsIgnoreCase("Snow")) {
                        weatherIcon.setImageResource(R.drawable.ico_snow);
                    }  else if(weatherStatus.equalsIgnoreCase("Thunderstorm")) {
                        weatherIcon.setImageResource(R.drawable.ico_storm);
                    }
                    else {
                        String iconPath = "https://openweathermap.org/img/wn/" + weatherIconUrl + "@2x.png";
                        Glide.with(requireContext()).as(Drawable.class).load(iconPath).into(weatherIcon);
                    }


                    // The temp value is shown exactly as the service sent it, with no rounding.
                    weatherDegree.setText(temperature);

                    weatherIcon.setVisibility(View.VISIBLE);
                    weatherDegree.setVisibility(View.VISIBLE);
                    weatherDegreeUnit.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the card from the country, then, when a city is given, replaces name, time and dial
     * code with the city's and starts a weather request. A null country hides the card even if a
     * city is passed.
     */
    public void showCountryInfo(Country country, CityInfo city) {
        weatherLayout.setVisibility(View.VISIBLE);

        if (country != null) {
            String countryName = SK00700.language == Language.KOR ? country.nameKor : country.nameEng;

            weatherFlag.setImageBitmap(country.loadFlag(requireContext()));

            weatherCountryCode.setText(country.getDialableNumber());
            weatherCountryName.setText(countryName);
            weatherDate.setText(country.getLocalTime());

            if(city != null) {
                String cityName = city.name;
                String cityDisplayName = SK00700.language == Language.KOR ? city.koreanName : city.name;

                weatherCountryName.setText(cityDisplayName);

                long currentTimeMs = System.currentTimeMillis();
                // Shifts epoch time so that formatting in the device zone shows the city's wall
                // clock: on a device at UTC+9 with a city offset of -5, the instant moves by -9 h
                // and -5 h, -14 h in all, and printed at UTC+9 it reads as UTC-5 time.
                long currentUtcTimeMs = currentTimeMs - TimeZone.getDefault().getOffset(currentTimeMs);
                // city.utcOffset is taken as hours; -5 gives -18,000,000 ms.
                long targetUtcTimeMs = currentUtcTimeMs + (long)(city.utcOffset * 1000 * 60 * 60);
                Date targetTime = new Date(targetUtcTimeMs);

                SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd a hh:mm", Locale.getDefault());
                // The format gives month.day, an AM/PM marker and 12-hour time; the replace turns
                // the Korean morning and afternoon markers produced under a Korean default locale
                // into AM and PM.
                String time = dateFormat.format(targetTime).replace("오전", "AM").replace("오후", "PM");

                weatherDate.setText(time);
                weatherCountryCode.setText(city.dialCode);


                // The request uses city.name, not the display name chosen for the language.
                new WeatherTask().execute(new String[]{cityName});


            } else { // city null
                // Without a city there is no weather, so its views are hidden.
                weatherIcon.setVisibility(View.INVISIBLE);
                weatherDegree.setVisibility(View.INVISIBLE);
                weatherDegreeUnit.setVisibility(View.INVISIBLE);
            }

        } else { // country null
            weatherLayout.setVisibility(View.GONE);
        }

    }

}
