package com.drabemex.sk00700.ui;

import android.content.Context;
import android.util.AttributeSet;

import bottomnav.BottomNavigationBar;
import bottomnav.BottomNavigationItem;

public class BottomMenuView extends BottomNavigationBar
{
    public BottomMenuView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Runs after super, so the child exists. The first child must be a BottomNavigationItem or
        // the cast throws.
        BottomNavigationItem menuItem = (BottomNavigationItem)getChildAt(0);

        menuItem.setLabelVisibilityMode(1);
        menuItem.updateMenuView();
    }
}
