/*
 * Exercises the country rate list. Rates come from the stub server for the signed-in token and are
 * filtered by the number typed on the dial pad and by search text. Rows can be marked as
 * favourites that persist in preferences, and the list switches between Korean and English names
 * and order. A picked row returns its number to the dial pad. The helpers open the screen only
 * after the rates arrived or failed, and they idle the main looper before rows are read.
 */
package com.drabemex.sk00700.view.dial.mivonor;

import static app.dial.DialTabTest.openDialTab;
import static app.dial.DialTabTest.startServer;
import static app.dial.DialTabTest.type;
import static app.dial.DialTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.sk00700.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.calls.MivoNor;
import app.country.CountryViewHolder;
import app.dial.DialFragment;
import app.dial.DialTabTest;
import prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class CountryListTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The default locale is saved so the test that switches to Germany leaves later tests
     * unaffected.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The list opened with the intent, once the rates (or their failure) have arrived. */
    private static MivoNorActivity open(Intent intent) throws Exception {
        startServer();
        MivoNorActivity list = Robolectric.buildActivity(MivoNorActivity.class, intent).setup().get();
        // Waits for the presenter's ratesLoaded flag, then idles one second of looper time before
        // the caller reads the list.
        waitFor("the rates", () -> list.presenter.ratesLoaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    private MivoNorActivity open(String planCd) throws Exception {
        // valid-user-token gets rates from the stub server, unlike the unknown-token used in the
        // empty-rates test.
        PrefsStore.putString(app, "USER_TOKEN", "valid-user-token");
        return open(new Intent(app, MivoNorActivity.class).putExtra("planCd", planCd));
    }

    /**
     * Collects each row's dial number when number is true, and its Korean name otherwise.
     */
    private static List<String> field(List<MivoNor> rows, boolean number) {
        List<String> values = new ArrayList<>();
        for (MivoNor row : rows) {
            values.add(number ? row.number : row.nameKor);
        }
        return values;
    }

    private static CountryViewHolder row(MivoNorActivity list, int position) {
        // Idles 100 ms so the RecyclerView lays out its rows, because a position that is not laid
        // out yields null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (CountryViewHolder) list.indexList.findViewHolderForAdapterPosition(position);
    }

    private static void search(MivoNorActivity list, String text) {
        list.searchText.setText(text);
        // Idling after setText lets the filter run before the caller checks the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratesFromTheServerAreFilteredAndAPickedCountryGoesBackToTheDialPad() throws Exception {
        DialFragment dial = openDialTab();
        PrefsStore.putString(app, "USER_TOKEN", "valid-user-token");
        type(dial, "8");
        // The more button opens the list for a result and passes the typed digits as countryCode.
        dial.moreButton.performClick();
        Intent opened = shadowOf(dial.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals("8", opened.getStringExtra("countryCode"));
        MivoNorActivity list = open(opened);

        // The number typed on the pad: its countries, by number; the unknown 남극기지 is left out.
        assertEquals(13, list.adapter.allItems.size());
        // With countryCode 8, only numbers starting with 8 stay visible, ordered by number.
        assertEquals(Arrays.asList("81", "84", "852", "86"), field(list.adapter.visibleItems, true));
        search(list, "");
        assertTrue(field(list.adapter.visibleItems, false).contains("튀르키예"));
        // "kONG" matches regardless of case and leaves only 홍콩.
        search(list, "kONG");
        assertEquals(Arrays.asList("홍콩"), field(list.adapter.visibleItems, false));
        // A search without matches shows the no-result layout with the filtered-plan empty text,
        // and a search that matches hides it as INVISIBLE rather than GONE.
        search(list, "없는나라");
        assertEquals(View.VISIBLE, list.noResultLayout.getVisibility());
        assertEquals(app.getString(R.string.label_empty_filtered_country_plan), list.emptyText.getText().toString());
        search(list, "일본");
        assertEquals(View.INVISIBLE, list.noResultLayout.getVisibility());

        CountryViewHolder japan = row(list, 0);
        assertEquals("일본", japan.koreanNameView.getText().toString());
        // Charge and unit sit in separate views, and the unit begins with a space.
        assertEquals("110", japan.chargeView.getText().toString());
        assertEquals(" 원/분", japan.chargeUnitView.getText().toString());
        // Clicking a row finishes the list with RESULT_OK. Handing that result to the dial
        // activity fills in the number and the country name.
        japan.itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(dial.requireActivity()).receiveResult(opened, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("81", dial.numberText.getText().toString());
        assertEquals("일본", dial.weatherCountryName.getText().toString());
    }

    @Test
    public void aFavouriteComesFirstAndSurvivesARestartOfTheScreen() throws Exception {
        MivoNorActivity list = open("");
        CountryViewHolder first = row(list, 0);
        assertEquals("독일", first.koreanNameView.getText().toString());
        // Ticking the bookmark stores the favourite as JSON in FavoriteMivoNor, identified by
        // countryCd.
        first.bookmarkCheckBox.performClick();
        assertTrue(PrefsStore.getString(app, "FavoriteMivoNor").contains("\"countryCd\":\"de\""));
        list.finish();

        list = open("");
        // After reopening, the favourite is read back and shown first under header id 3, and it
        // still appears in its own place in the full list below.
        assertEquals(1, list.adapter.favoriteItems.size());
        MivoNor favourite = list.adapter.visibleItems.get(0);
        assertEquals("독일", favourite.nameKor);
        assertTrue(favourite.isFavorite);
        assertEquals(3, list.adapter.getHeaderId(0));
        assertEquals("독일", list.adapter.visibleItems.get(1).nameKor);
        assertTrue(row(list, 0).bookmarkCheckBox.isChecked());

        // A click on the favourite row's flag removes the favourite and leaves an empty JSON array
        // stored.
        row(list, 0).flagView.performClick();
        assertTrue(list.adapter.favoriteItems.isEmpty());
        assertEquals("[]", PrefsStore.getString(app, "FavoriteMivoNor"));
    }

    @Test
    public void theLanguageButtonSortsAndNamesTheRowsInTheOtherLanguage() throws Exception {
        MivoNorActivity list = open("");
        assertEquals("A", list.langButton.getText().toString());
        // The button shows the letter of the other language. A click stores PLAN_LANG=EN, sorts by
        // English name, shows English names in the name view and uses the first letter as the
        // header id.
        list.langButton.performClick();
        assertEquals("EN", PrefsStore.getString(app, "PLAN_LANG"));
        assertEquals("가", list.langButton.getText().toString());
        assertEquals("Australia", list.adapter.visibleItems.get(0).nameEng);
        assertEquals("Australia", row(list, 0).koreanNameView.getText().toString());
        assertEquals('A', list.adapter.getHeaderId(0));

        // A second click goes back to KR and to Korean order.
        list.langButton.performClick();
        assertEquals("KR", PrefsStore.getString(app, "PLAN_LANG"));
        assertEquals("독일", list.adapter.visibleItems.get(0).nameKor);
    }

    @Test
    public void withoutRatesTheWaitEndsAndASearchShowsTheEmptyView() throws Exception {
        // With a token that gets no rates, the loading dialog still closes and any search shows
        // the empty view.
        PrefsStore.putString(app, "USER_TOKEN", "unknown-token");
        MivoNorActivity list = open(new Intent(app, MivoNorActivity.class));
        assertFalse(list.loadingDialog.isShowing());
        search(list, "일본");
        assertEquals(View.VISIBLE, list.noResultLayout.getVisibility());
    }

    @Test
    public void aPlansRatesComeInItsUnitAndWonRatesLoadUnderAnyLocale() throws Exception {
        // The P200 plan's rates keep their decimal strings and their USD/min unit.
        MivoNorActivity plan = open("P200");
        assertEquals(Arrays.asList("미국", "영국", "일본"), field(plan.adapter.visibleItems, false));
        assertEquals("0.14", plan.adapter.visibleItems.get(1).charge);
        assertEquals("0.09", plan.adapter.visibleItems.get(2).charge);
        assertEquals("USD/min", plan.adapter.visibleItems.get(2).unitEn);

        // Under the German locale, whose decimal separator is a comma, won rates still load, and
        // 필리핀 shows 275.
        Locale.setDefault(Locale.GERMANY);
        MivoNorActivity won = open("");
        search(won, "필리핀");
        assertEquals("275", won.adapter.visibleItems.get(0).charge);
    }
}
