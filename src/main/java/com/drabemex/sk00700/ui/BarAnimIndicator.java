/*
 * LinearLayout that only passes its constructor arguments to the superclass; its duration and
 * margin setters accept values and do nothing with them.
 */
package com.drabemex.sk00700.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BarAnimIndicator extends LinearLayout
{
    public BarAnimIndicator(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setAnimDuration(int duration)
    {
    }

    public void setMargin(int margin)
    {
    }
}
