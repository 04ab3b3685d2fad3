/*
 * Drives MainActivity's dial tab under Robolectric, against a stub server and a faked call log and
 * contacts provider. Digits are entered by sending touch events to the keypad buttons. The tests
 * then read the fragment's views to check country suggestions, a country's or city's local time
 * and weather, the delete key's repeat and long-press clearing, adding a contact, opening the call
 * history and placing a call. After each touch or click the main looper is idled so posted UI work
 * finishes before the asserts. Weather arrives from the server, so it is awaited with waitFor.
 */
package app.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import app.callhistory.CallHistoryFragment;
import app.country.CountryRepository;
import prefs.PrefsStore;
import support.DeviceProviders;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DialTabTest {
    /** The stub server (with the dial paths), started in a test, where Robolectric's TLS provider is in place. */
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        TestSupport.waitFor(what, condition);
    }

    /** MainActivity with the permissions granted and no tutorial, on its dial tab. */
    public static DialFragment openDialTab() throws Exception {
        // With a null name, the seeded call has no saved name and the tab shows its raw number
        // instead.
        return openDialTab(null);
    }

    /** The same, the call log's one call carrying the name a saved contact gives it. */
    public static DialFragment openDialTab(String callerName) throws Exception {
        startServer();
        TestSupport.grantAppPermissions();
        // The preference and the call log are seeded before buildActivity, so the activity sees
        // them from its first setup.
        PrefsStore.putString(RuntimeEnvironment.getApplication(), "TUTORIAL", "");
        // the device's call log: one outgoing call to Tokyo
        DeviceProviders.Calls calls = DeviceProviders.calls();
        calls.add("0070081312345678", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis());
        // The UPDATE has no WHERE clause, so it names every row, here the single call added above.
        // A null callerName leaves the name column empty.
        calls.db.execSQL("UPDATE calls SET name=?", new Object[]{callerName});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectMenuItem(R.id.navigation_dial);
        // Idling lets the tab switch and the fragment's first posted work run before the fragment
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.dialFragment;
    }

    public static void touch(View view, int action) {
        // Builds a minimal event with zero times and coordinates and the given action. Idling
        // afterwards lets any work the touch posted run before the next step.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(DialFragment dial, String digits) {
        for (char c : digits.toCharArray()) {
            // '*' and '#' map to their named buttons. Any other character is looked up as the
            // resource id button_dial_<c>, so '8' finds button_dial_8. getIdentifier returns 0
            // when no such id exists.
            int id = c == '*' ? R.id.button_dial_star : c == '#' ? R.id.button_dial_sharp
                    : dial.getResources().getIdentifier("button_dial_" + c, "id", dial.requireContext().getPackageName());
            // A down followed by an up, as in a real press, with the looper idled after each.
            touch(dial.requireView().findViewById(id), MotionEvent.ACTION_DOWN);
            touch(dial.requireView().findViewById(id), MotionEvent.ACTION_UP);
        }
    }

    /** A timer that keeps its task for the test to run, in place of the delete key's clock. */
    static final class ManualTimer extends Timer {
        /**
         * Holds only the last task passed to the three-argument schedule. fire runs it on the test
         * thread.
         */
        TimerTask task;

        ManualTimer() {
            // A daemon timer: its thread is never given a task here and does not keep the JVM
            // alive.
            super(true);
        }

        @Override
        public void schedule(TimerTask task, long delay, long period) {
            this.task = task;
        }

        void fire() {
            // Runs the stored task synchronously, then idles the looper so the UI updates it posts
            // land before the asserts. Calling fire before any schedule throws
            // NullPointerException.
            task.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typedDigitsShowTheMatchingCountriesAndTheSelectedCountrysTime() throws Exception {
        DialFragment dial = openDialTab();
        // Before any typing, the seeded call shows its number as its name, because openDialTab()
        // gives it none.
        assertEquals(View.VISIBLE, dial.callLogLayout.getVisibility());
        assertEquals("0070081312345678", dial.callLogName.getText().toString());
        // A single digit matches several country codes, so at least three suggestion rows and the
        // more button show.
        type(dial, "8");
        assertEquals(View.VISIBLE, dial.suggestionsLayout.getVisibility());
        assertEquals(View.VISIBLE, dial.suggestion3Layout.getVisibility());
        assertEquals(View.VISIBLE, dial.moreButton.getVisibility());
        Spanned code = (Spanned) dial.suggestion1Code.getText();
        // The first colour span in the first suggestion's code marks the typed part. Its end at 1
        // matches the one digit typed.
        ForegroundColorSpan typed = code.getSpans(0, code.length(), ForegroundColorSpan.class)[0];
        assertEquals(1, code.getSpanEnd(typed));
        assertEquals(View.VISIBLE, dial.addButton.getVisibility());

        // "81" leaves one country, so the second row and the more button hide and the weather
        // panel shows that country.
        type(dial, "1");
        assertEquals("81", dial.numberText.getText().toString());
        assertEquals(View.GONE, dial.suggestion2Layout.getVisibility());
        assertEquals(View.GONE, dial.moreButton.getVisibility());
        assertEquals("일본", dial.suggestion1Name.getText().toString());
        assertEquals(View.VISIBLE, dial.weatherLayout.getVisibility());
        assertEquals("일본", dial.weatherCountryName.getText().toString());
        assertEquals("81", dial.weatherCountryCode.getText().toString());
        String time = dial.weatherDate.getText().toString();
        // The format is two digits, a dot, two digits, AM or PM, then hh:mm. Only the first 8
        // characters ("dd.dd AM") are compared with the repository's time, so the hour and minutes
        // cannot differ between the two reads.
        assertTrue(time, time.matches("\\d\\d\\.\\d\\d (AM|PM) \\d\\d:\\d\\d"));
        assertEquals(CountryRepository.getInstance(dial.requireContext()).findByCode("jp").getLocalTime().substring(0, 8),
                time.substring(0, 8));
        // A country on its own shows no temperature.
        assertEquals(View.INVISIBLE, dial.weatherDegree.getVisibility());

        // A tap on a suggestion selects that country.
        type(dial, "#");
        // ll_country1 is the first suggestion row. The number reads "81" after it is clicked.
        dial.requireView().findViewById(R.id.ll_country1).performClick();
        assertEquals("81", dial.numberText.getText().toString());
    }

    @Test
    public void aCityPrefixShowsTheCitysTimeAndWeatherFromTheWeatherService() throws Exception {
        DialFragment dial = openDialTab();
        // Three digits reach a city prefix, so the panel names the city and shows the three-digit
        // code.
        type(dial, "813");
        assertEquals("도쿄", dial.weatherCountryName.getText().toString());
        assertEquals("813", dial.weatherCountryCode.getText().toString());
        // The weather comes from the stub server outside the main looper's idle, so the test polls
        // until the degree view appears.
        waitFor("the weather", () -> dial.weatherDegree.getVisibility() == View.VISIBLE);
        assertEquals("21.5", dial.weatherDegree.getText().toString());
        // A known weather state uses a bundled drawable, checked through the resource id the
        // shadow records.
        assertEquals(R.drawable.ico_sunny, shadowOf(dial.weatherIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, dial.weatherDegreeUnit.getVisibility());

        // A state without a bundled icon shows the service's icon.
        dial.setNumber("");
        type(dial, "4420");
        assertEquals("런던", dial.weatherCountryName.getText().toString());
        waitFor("the weather", () -> "12.3".contentEquals(dial.weatherDegree.getText()));
        // A drawable not created from a resource reports -1. This is how the service's downloaded
        // icon is told apart from a bundled one.
        waitFor("the icon", () -> dial.weatherIcon.getDrawable() != null
                && shadowOf(dial.weatherIcon.getDrawable()).getCreatedFromResId() == -1);
    }

    @Test
    public void aCitysTimeIsTheTimeOfItsCountry() throws Exception {
        DialFragment dial = openDialTab();
        CountryRepository countries = CountryRepository.getInstance(dial.requireContext());
        type(dial, "995222");
        assertEquals("바투미", dial.weatherCountryName.getText().toString());
        // The first 11 characters ("dd.dd AM hh") must equal the local time of the city's country,
        // which is looked up by its repository code.
        assertEquals(countries.findByCode("ge").getLocalTime().substring(0, 11), dial.weatherDate.getText().toString().substring(0, 11));
        dial.setNumber("");
        type(dial, "97725");
        assertEquals("다란", dial.weatherCountryName.getText().toString());
        assertEquals(countries.findByCode("np").getLocalTime().substring(0, 11), dial.weatherDate.getText().toString().substring(0, 11));
    }

    @Test
    public void deleteRemovesOneDigitRepeatsWhileHeldAndClearsAfterOneSecond() throws Exception {
        DialFragment dial = openDialTab();
        type(dial, "8212");
        View delete = dial.deleteButton;
        // Manual timers are swapped in before the touch, so the test fires the repeat and
        // long-press tasks by hand instead of waiting.
        ManualTimer repeat = new ManualTimer();
        ManualTimer longPress = new ManualTimer();
        dial.repeatTimer = repeat;
        dial.longPressTimer = longPress;
        touch(delete, MotionEvent.ACTION_DOWN);
        // Each repeat fire removes one digit: 8212 becomes 821, then 82.
        repeat.fire();
        assertEquals("821", dial.numberText.getText().toString());
        repeat.fire();
        assertEquals("82", dial.numberText.getText().toString());
        touch(delete, MotionEvent.ACTION_UP);
        // Releasing the key drops the repeat timer, and the remaining "82" is a country code
        // again.
        assertEquals(null, dial.repeatTimer);
        assertEquals("대한민국", dial.weatherCountryName.getText().toString());

        // Fresh timers are needed because the release discarded the repeat timer.
        repeat = new ManualTimer();
        longPress = new ManualTimer();
        dial.repeatTimer = repeat;
        dial.longPressTimer = longPress;
        touch(delete, MotionEvent.ACTION_DOWN);
        // The long-press task clears the whole number at once. With the number empty, the delete
        // key, the weather panel and the suggestions hide.
        longPress.fire();
        assertEquals("", dial.numberText.getText().toString());
        assertEquals(View.INVISIBLE, delete.getVisibility());
        assertEquals(View.GONE, dial.weatherLayout.getVisibility());
        assertEquals(View.GONE, dial.suggestionsLayout.getVisibility());
    }

    @Test
    public void addPutsTheNumberInANewContactAndTheRecentCallOpensTheCallHistory() throws Exception {
        DialFragment dial = openDialTab();
        type(dial, "821012");
        // The add button starts an insert intent whose phone extra is the number with 00700 in
        // front: 821012 becomes 00700821012.
        dial.addButton.performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("00700821012", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        MainActivity main = (MainActivity) dial.requireActivity();
        // ll_calllog is the recent call row. Tapping it switches to the contact tab, which then
        // shows the call history fragment.
        dial.requireView().findViewById(R.id.ll_calllog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_contact, main.bottomMenu.getSelectedItemId());
        assertTrue(main.contactFragment.contentFragment instanceof CallHistoryFragment);
        // The hidden dial tab drops the number.
        assertEquals("", dial.numberText.getText().toString());
    }

    @Test
    public void aTabSwitchDropsTheNumberSoTheNextKeyStartsANewOne() throws Exception {
        DialFragment dial = openDialTab();
        type(dial, "8213");
        MainActivity main = (MainActivity) dial.requireActivity();
        // Leaving the dial tab and coming back clears 8213, so the next key starts a new number
        // and the text is just "3".
        main.selectMenuItem(R.id.navigation_home);
        main.selectMenuItem(R.id.navigation_dial);
        type(dial, "3");
        assertEquals("3", dial.numberText.getText().toString());
    }

    @Test
    public void aSavedContactsNumberShowsItsRecentCallWhoseButtonCallsIt() throws Exception {
        // The saved contact has the same number as the seeded call, and openDialTab writes that
        // contact's name into the call log row.
        DeviceProviders.contacts().add(1, "Tanaka", "0070081312345678");
        DialFragment dial = openDialTab("Tanaka");
        // Typing the full number, without the leading 00700, matches the saved contact. The recent
        // call row then shows instead of the weather.
        type(dial, "81312345678");
        assertEquals(View.VISIBLE, dial.callLogLayout.getVisibility());
        assertEquals(View.GONE, dial.weatherLayout.getVisibility());
        assertEquals("Tanaka", dial.callLogName.getText().toString());
        dial.callButton.performClick();
        // The call first asks for confirmation. The positive button then starts the call intent to
        // the contact's full number.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:0070081312345678", call.getDataString());
    }

    @Test
    public void theCallButtonCallsTheNumberThrough00700() throws Exception {
        DialFragment dial = openDialTab();
        type(dial, "8210");
        dial.requireView().findViewById(R.id.imageButton_dial_call).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation message is the typed number with 00700 in front: 8210 becomes
        // 007008210.
        assertEquals("007008210", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The call uses ACTION_CALL, with a tel: URI built from that same string.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:007008210", call.getDataString());
    }
}
