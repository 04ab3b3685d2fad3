/*
 * Provides a search screen that filters either the call history or the contact records as the user
 * types, picking the list from the "curView" intent extra. onCreate wires the views and builds a
 * SearchPresenter that shares this activity's one SearchAdapter, then points that adapter at a
 * list held by SK00700. Each text change rebuilds adapter.results from adapter.items, shows or
 * hides the no-result layout, and notifies the adapter. Result clicks go through listeners taken
 * from the presenter, and openContactDetail opens ContactDetailActivity with the chosen entry's
 * bundle.
 */
package com.drabemex.sk00700.view.contact.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.view.contact.contactdetail.ContactDetailActivity;

import contactsearch.SearchPresenter;
import contactsearch.SearchView;

import app.country.Country;
import app.country.CountryRepository;
import app.country.Language;

import java.util.ArrayList;

import app.calls.CallHistory;
import app.calls.Contact;

import searchlist.SearchAdapter;

/**
 * onTextChanged casts presenter.view back to SearchActivity to reach noResultLayout, so
 * presenter.view must stay this activity.
 */
public class SearchActivity extends BaseActivity implements SearchView, View.OnClickListener, TextWatcher {
    public EditText searchText;
    public ImageButton searchButton;
    public RecyclerView resultList;
    public SearchAdapter resultAdapter;
    public LinearLayout noResultLayout;
    public SearchPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        findViewById(R.id.btn_back).setOnClickListener(this);
        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        searchText = findViewById(R.id.searchText);
        searchText.addTextChangedListener(this);
        // Focus starts in the search field, so typing filters at once.
        searchText.requestFocus();
        searchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter acts, so one press triggers the search button once and
                // not also on key-up. Returning false lets the EditText still handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchButton.callOnClick();
                }
                return false;
            }
        });

        resultAdapter = new SearchAdapter(this);
        resultList = findViewById(R.id.recyclerView_search);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(resultAdapter);
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every scroll state change hides the keyboard, including the start of a drag and
                // the return to idle.
                hideSoftKeyboard(searchText);
            }
        });
        noResultLayout = findViewById(R.id.ll_no_search_result);
        // INVISIBLE rather than GONE keeps the layout's space reserved while it is hidden.
        noResultLayout.setVisibility(View.INVISIBLE);

        presenter = new SearchPresenter(this);
        presenter.view = this;
        presenter.adapter = resultAdapter;
        // The adapter serves as both the presenter's adapter and its adapterView. Its click
        // listeners come from the presenter.
        presenter.adapterView = resultAdapter;
        resultAdapter.itemClickListener = presenter.itemClickListener;
        resultAdapter.callClickListener = presenter.callClickListener;

        Intent intent = getIntent();
        if (intent != null) {
            String viewType = intent.getStringExtra("curView");
            presenter.viewType = viewType;
            // Any curView other than "CallHistory" in any case selects the contact records. The
            // adapter gets a reference to SK00700's list, not a copy, so later changes to that
            // list show up in the next search.
            ArrayList list = viewType.equalsIgnoreCase("CallHistory") ? SK00700.callHistories : SK00700.contactRecords;
            SearchAdapter searchAdapter = presenter.adapter;
            searchAdapter.viewType = viewType;
            searchAdapter.items = list;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        hideSoftKeyboard(searchText);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        String keyword = text.toString();
        SearchAdapter adapter = presenter.adapter;
        // Results are cleared before matching. With an empty keyword nothing is added back, so
        // deleting the last character empties the list.
        adapter.results.clear();
        // An entry matches on its name, its number, or the name of the country for its number
        if (!keyword.isEmpty()) {
            if (adapter.viewType.equalsIgnoreCase("CallHistory")) {
                for (CallHistory history : (ArrayList<CallHistory>) adapter.items) {
                    String name = history.name;
                    // Checks run in order: name, then number, then country name. A null or empty
                    // name goes straight to the number check. Example: keyword "kor" and name
                    // "Kim" fail the name check, and a digit-only number fails the next one. The
                    // entry is still added if findByDialNumber returns a country whose chosen name
                    // contains "kor".
                    if (name == null || name.isEmpty() || !name.toLowerCase().contains(keyword.toLowerCase())) {
                        String number = history.number;
                        if (!number.toLowerCase().contains(keyword.toLowerCase())) {
                            Country country = CountryRepository.getInstance(adapter.context).findByDialNumber(number);
                            // The Korean country name is used when SK00700.language is KOR and the
                            // English name otherwise. Both sides are lowercased, so the match
                            // ignores case.
                            if (country == null || !(SK00700.language.ordinal() == Language.KOR.ordinal() ? country.nameKor : country.nameEng).toLowerCase()
                                    .contains(keyword.toLowerCase())) {
                                continue;
                            }
                        }
                    }
                    adapter.results.add(history);
                }
            } else {
                for (Contact contact : (ArrayList<Contact>) adapter.items) {
                    String name = contact.name;
                    if (name == null || name.isEmpty() || !name.toLowerCase().contains(keyword.toLowerCase())) {
                        // Only a contact's first number is matched against the keyword.
                        String number = contact.getNumbers().get(0).number;
                        if (!number.toLowerCase().contains(keyword.toLowerCase())) {
                            Country country = CountryRepository.getInstance(adapter.context).findByDialNumber(number);
                            if (country == null || !(SK00700.language.ordinal() == Language.KOR.ordinal() ? country.nameKor : country.nameEng).toLowerCase()
                                    .contains(keyword.toLowerCase())) {
                                continue;
                            }
                        }
                    }
                    adapter.results.add(contact);
                }
            }
        }
        // The empty-state layout is chosen from the adapter's item count after filtering.
        if (adapter.getItemCount() == 0) {
            ((SearchActivity) presenter.view).noResultLayout.setVisibility(View.VISIBLE);
            presenter.context.getString(R.string.search_result_empty);
        } else {
            ((SearchActivity) presenter.view).noResultLayout.setVisibility(View.INVISIBLE);
        }
        // adapterView is the same SearchAdapter, so this redraws the list that was just filtered.
        presenter.adapterView.notifyDataSetChanged();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Uses the given view's window token, so any view in this window will do.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The bundle goes under the key "CallHistory" when viewType matches it in any case, otherwise
     * under "Contact".
     */
    public final void openContactDetail(Bundle bundle, String viewType) {
        Intent intent = new Intent(SearchActivity.this, ContactDetailActivity.class);
        String key = viewType.equalsIgnoreCase("CallHistory") ? "CallHistory" : "Contact";
        intent.putExtra(key, bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Back hides the keyboard before finishing. Search only hides it, because filtering
        // already happens on every keystroke.
        if (v.getId() == R.id.btn_back) {
            hideSoftKeyboard(searchText);
            this.finish();
        } else if (v.getId() == R.id.btn_search) {
            hideSoftKeyboard(searchText);
        }
    }

}
