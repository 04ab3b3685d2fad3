/*
 * Shows a pager of popups passed in the launching intent, and on close can save a one-day marker
 * before finishing. onCreate builds the adapter, pager and buttons, then links a PopupMenuHandler
 * to this activity and the adapter in both directions, and only then fills the adapter from the
 * intent. The click handlers later reach the adapter and this activity back through the handler's
 * fields.
 */
package com.drabemex.sk00700.view.popup;

import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import menu.PopupAdapter;

import base.BaseActivity;

import app.popup.Finishable;
import app.popup.PopupMenuHandler;
import app.popup.PopupView;

import prefs.PrefsStore;

import util.DateFormatter;

import com.drabemex.sk00700.R;

import java.util.ArrayList;

public class PopupActivity extends BaseActivity implements Finishable, PopupView {

    public PopupMenuHandler presenter;
    public ViewPager pager;
    public Button oneDayButton;
    /**
     * Flipped by the one-day button and read on close to decide whether the marker is saved.
     */
    public boolean oneDayChecked = false;

    @Override
    public final void onPopupsLoaded() { /* DO NOTHING */ }

    @Override
    public final void onPopupUpdated() { /* DO NOTHING */ }

    @Override
    public final void onPopupClosed() { /* DO NOTHING */ }

    public void onClickClosePopup(View view) {
        // Check OneDay Requested
        if (((PopupActivity) presenter.finisher).oneDayChecked) {
            PrefsStore.save(presenter.context, "ONE_DAY", DateFormatter.format(null));
        }
        presenter.finisher.finish();
    }

    public void onClickPopupNext(View view) {
        int currentItem = pager.getCurrentItem();
        if (currentItem < ((PopupAdapter) presenter.menuCallback).popups.size()) {
            currentItem++;
            pager.setCurrentItem(currentItem);
        }
    }

    public void onClickPopupPrev(View view) {
        int currentItem = pager.getCurrentItem();
        // At item 0 nothing moves, so the pager never receives a negative index.
        if (currentItem > 0) {
            currentItem--;
            pager.setCurrentItem(currentItem);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try { this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); }
        catch (Exception ignored) { }

        // Initialize Layout
        this.setContentView(R.layout.activity_popup);

        // Initialize Widget
        PopupAdapter menuContainer = new PopupAdapter(getSupportFragmentManager());
        pager = this.findViewById(R.id.viewPager_popup);
        pager.setAdapter(menuContainer);
        oneDayButton = findViewById(R.id.btn_oneday);
        // The assignment inside the condition flips the flag first. From false, a tap makes it
        // true and paints the text colorPoint, and the next tap makes it false and paints it
        // colorGray.
        oneDayButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { if(!(oneDayChecked = !oneDayChecked)) {oneDayButton.setTextColor(getApplication().getResources().getColor(R.color.colorGray));} else {oneDayButton.setTextColor(getApplication().getResources().getColor(R.color.colorPoint));} }});
        Button closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { onClickClosePopup(v); }});

        // Initialize Presenter
        presenter = new PopupMenuHandler(this);
        // The handler's three fields point at this activity or the one adapter, and the adapter
        // points back at the handler. The casts below and in the click handlers depend on this.
        presenter.finisher = this;
        presenter.menuCallback = menuContainer;
        presenter.menuSelector = menuContainer;
        menuContainer.menuListener = presenter;

        // Initialize Data
        ArrayList popup = this.getIntent().getParcelableArrayListExtra("Popup");
        PopupAdapter callback = (PopupAdapter) presenter.menuCallback;
        if (popup != null) {
            callback.popups.addAll(popup);
        }
        // Tell the adapter's observers that the data set changed
        PopupAdapter selector = (PopupAdapter) presenter.menuSelector;
        // Runs even when the intent carries no list, so the pager rereads the adapter's count
        // after creation.
        selector.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.finisher = null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches outside the window return false without reaching the superclass handler, while
        // all other events take the default path.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
