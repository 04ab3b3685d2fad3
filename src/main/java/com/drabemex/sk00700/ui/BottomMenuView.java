package com.drabemex.sk00700.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomMenuView extends BottomNavigationView
{
    public BottomMenuView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Runs after super, so the child exists. The first child must be a BottomNavigationMenuView
        // or the cast throws.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView)getChildAt(0);

        menuView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        menuView.updateMenuView();
    }
}
