/*
 * Shows a country plan list of MivoNor items with an alphabet index bar, sticky section headers, a
 * search field and a KR/EN language toggle. onCreate resolves the plan language from the
 * "PLAN_LANG" preference and builds a MivoNorAdapter and a MivoNorController. It gives the adapter
 * the controller's listeners, restores favorites from shared preferences, then calls
 * loadOrRefresh. Each keystroke passes the whole text to filterCountries. The language button
 * flips the stored language, copies it to both controller and adapter, and reloads. The keyboard
 * is hidden on scroll, stop, back and search.
 */
package com.drabemex.sk00700.view.dial.mivonor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContextHolder;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;

import app.country.Language;
import app.country.MivoNorAdapter;

import base.BaseActivity;

import dialog.LoadingDialog;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.calls.MivoNor;

import app.mivonor.CountryListTypeReference;
import app.mivonor.MivoNorController;
import plan.CountryPlanView;

import prefs.PrefsStore;

import com.google.gson.Gson;

import app.header.StickyRecyclerHeadersDecoration;
import app.header.StickyRecyclerHeadersTouchListener;

/**
 * The controller keeps a reference back to this activity through its activity field.
 */
public class MivoNorActivity extends BaseActivity implements CountryPlanView, TextWatcher, View.OnClickListener {
    public MivoNorController presenter;
    public IndexFastScrollRecyclerView indexList;
    public MivoNorAdapter adapter;
    public EditText searchText;
    public ImageButton searchButton;
    public LinearLayout noResultLayout;
    public TextView emptyText;
    public String lang;
    public Button langButton;
    public LoadingDialog loadingDialog;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_country_plan);

        TextView titleText = findViewById(R.id.title);
        // The title is the plan title string followed directly by the VAT label string.
        titleText.setText(MivoNorActivity.this.getString(R.string.title_country_plan) + MivoNorActivity.this.getString(R.string.label_vat) );

        findViewById(R.id.btn_back).setOnClickListener(this);
        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        searchText = findViewById(R.id.searchText);
        searchText.addTextChangedListener(this);
        searchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchButton.callOnClick();
                }
                return false;
            }
        });

        // On the first visit no language is stored, so one is derived from the app language and
        // saved. The toggle below reads this stored value and expects it to be there.
        String planLang = PrefsStore.getString(getApplicationContext(), "PLAN_LANG");
        if (planLang == null) {
            if (SK00700.language.ordinal() == Language.KOR.ordinal()) {
                planLang = "KR";
            } else {
                planLang = "EN";
            }
            PrefsStore.putString(getApplicationContext(),"PLAN_LANG", planLang);
        }
        langButton = findViewById(R.id.btn_changeLang);

        // The button shows the other language: "A" while Korean is active and "가" while English
        // is. Any stored value other than "KR" in any case counts as EN.
        if (planLang.equalsIgnoreCase("KR")) {
            langButton.setText("A");
            lang = "KR";
        } else {
            langButton.setText("가");
            lang = "EN";
        }

        langButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored preference is read here, not the lang field, and then flipped.
                // Example: stored "KR" becomes "EN" and is saved, the button shows "가", and lang
                // becomes "EN".
                String lang = PrefsStore.getString(getApplicationContext(), "PLAN_LANG");
                if (lang.equalsIgnoreCase("KR")) {
                    lang = "EN";
                } else {
                    lang = "KR";
                }
                PrefsStore.putString(getApplicationContext(),"PLAN_LANG", lang);

                if(lang.equalsIgnoreCase("KR")) {
                    langButton.setText("A");
                    MivoNorActivity.this.lang = "KR";
                } else {
                    langButton.setText("가");
                    MivoNorActivity.this.lang = "EN";
                }

                // The controller and the adapter both get the new code before loadOrRefresh, so
                // the reloaded rows use the new language.
                presenter.languageCode = MivoNorActivity.this.lang;
                ((MivoNorAdapter) presenter.adapter).languageCode = MivoNorActivity.this.lang;
                presenter.loadOrRefresh();
            }
        });

        adapter = new MivoNorAdapter();

        indexList = findViewById(R.id.recyclerView_country_plan);
        indexList.setAdapter(adapter);
        indexList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                hideSoftKeyboard(searchText);
            }
        });
        // KeyboardStateView is laid over the whole content at full size. Its shown and hidden
        // listeners are registered with empty bodies.
        KeyboardStateView keyboardStateView = new KeyboardStateView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addContentView(keyboardStateView, params);

        // show keyboard
        keyboardStateView.setOnShownKeyboard(new KeyboardStateView.OnShownKeyboardListener() {

        });

        // hide keyboard
        keyboardStateView.setOnHiddenKeyboard(new KeyboardStateView.OnHiddenKeyboardListener() {

        });
        // One decoration draws the sticky headers and is shared with the touch listener and with
        // SelectionResetObserver. On every full adapter change the observer empties the
        // decoration's cached headers.
        StickyRecyclerHeadersDecoration section = new StickyRecyclerHeadersDecoration(adapter);
        indexList.addItemDecoration(section);
        StickyRecyclerHeadersTouchListener scrollListener = new StickyRecyclerHeadersTouchListener(indexList, section);
        indexList.addOnItemTouchListener(scrollListener);
        adapter.registerAdapterDataObserver(new SelectionResetObserver(section));

        emptyText = findViewById(R.id.textView_country_plan_empty);
        noResultLayout = findViewById(R.id.ll_no_search_result);
        noResultLayout.setVisibility(View.INVISIBLE);

        presenter = new MivoNorController(this);
        presenter.activity = this;
        Intent intent = getIntent();
        if (intent != null) {
            // scrollPosition is -1 when the "DialFragment" extra is absent. chargeSystemCode is
            // null when "planCd" is absent.
            presenter.scrollPosition = intent.getIntExtra("DialFragment", -1);
            presenter.chargeSystemCode = intent.getStringExtra("planCd");
        }
        presenter.adapter = adapter;
        presenter.listView = adapter;
        // Holders copy both listeners when they are made, so they are set before the first layout.
        adapter.rowClickListener = presenter.countrySelectListener;
        adapter.bookmarkClickListener = presenter.favoriteToggleListener;

        presenter.languageCode = lang;
        ((MivoNorAdapter) presenter.adapter).languageCode = lang;

        if (AppContextHolder.instance == null) {
            // The holder is created only when none exists, so the first activity to reach this
            // line supplies it.
            AppContextHolder.instance = new AppContextHolder(this);
        }

        // Favorites are rebuilt from the "FavoriteMivoNor" string in "preferenceFile", with ""
        // when the key is missing. When no list results, favorites stays empty. Every restored
        // plan is flagged favorite before the first load.
        presenter.favorites.clear();
        ArrayList favorites = presenter.favorites;
        SharedPreferences sharedPreferences = presenter.context.getSharedPreferences(PrefsStore.FILE, Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // The cast to MivoNor in the loop below needs the type from CountryListTypeReference to
        // describe a list of MivoNor.
        ArrayList list = new Gson().fromJson(sharedPreferences.getString("FavoriteMivoNor", ""), new CountryListTypeReference().getType());
        if (list == null) {
            list = new ArrayList<>();
        } else {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((MivoNor) list.get(i)).isFavorite = true;
            }
        }
        favorites.addAll(list);
        //loading country plan list
        presenter.loadOrRefresh();

        String country = getIntent().getStringExtra("countryCode");
        if(country != null && !country.isEmpty()) {
            // setText fires onTextChanged, so filterCountries runs with the passed country code
            // right after the load starts.
            searchText.setText(country, TextView.BufferType.EDITABLE);
        }

        // The layout manager is attached only after loadOrRefresh and the prefilled search have
        // run. The index bar styling follows.
        indexList.setLayoutManager(new LinearLayoutManager(this));
        indexList.setIndexTextSize(12);
        indexList.setIndexBarColor("#dddddd");
        indexList.setIndexBarCornerRadius(10);
        // The index bar background is drawn at 0.4 transparency.
        indexList.setIndexBarTransparentValue((float) 0.4);

        // Top and bottom margins of 120 keep the index bar clear of the list's top and bottom
        // edges.
        indexList.setIndexbarTopMargin((float) 120);
        indexList.setIndexbarBottomMargin((float) 120);

        indexList.setIndexbarHorizontalMargin((float) 20);
        indexList.setPreviewPadding(0);
        indexList.setIndexBarTextColor("#000000");
        indexList.setPreviewVisibility(false);

        //Set indexbar visibility
        indexList.setIndexBarVisibility(true);

        //Set indexbar stroke visibility
        indexList.setIndexBarStrokeVisibility(false);

        //Set indexbar stroke width
        indexList.setIndexBarStrokeWidth(1);

        //Set indexbar stroke color
        indexList.setIndexBarStrokeColor("#000000");

        //Set indexbar highligh text color
        indexList.setIndexbarHighLightTextColor("#33334c");

        //Set indexbar highlight text visibility
        indexList.setIndexBarHighLightTextVisibility(true);

        // requireNonNull throws if no layout manager is set, and the one set above comes first.
        RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(indexList.getLayoutManager());
        // The list opens at its top. The scrollPosition taken from the intent is kept only in the
        // controller.
        layoutManager.scrollToPosition(0);
    }

    public final void dismissLoading() {
        // The dialog is null until something creates it, and it is dismissed only while showing.
        if((loadingDialog != null) && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Every change is forwarded, including an empty string when the field is cleared.
        presenter.filterCountries(text.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }



    @Override
    public final void onStop() {
        super.onStop();
        hideSoftKeyboard(searchText);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // A loading dialog still showing is closed when the activity is destroyed.
        dismissLoading();
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Hiding the keyboard also resets the index bar colors to the values set in onCreate.
        indexList.setIndexBarColor("#dddddd");
        indexList.setIndexBarTextColor("#000000");

    }

    @Override
    public void onClick(View v) {
        // Back hides the keyboard and finishes. Search only hides the keyboard, because filtering
        // runs on every keystroke.
        if (v.getId() == R.id.btn_back) {
            hideSoftKeyboard(searchText);
            this.finish();
        } else if (v.getId() == R.id.btn_search) {
            hideSoftKeyboard(searchText);
        }
    }

}
