/*
 * Broadcast receiver that reopens the app from a notification action, forwarding its url extra and
 * marking the launch with FROM set to PUSH.
 */
package com.drabemex.sk00700.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabemex.sk00700.view.intro.IntroActivity;
import com.drabemex.sk00700.view.main.MainActivity;

import tracker.ActivityTracker;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String url   = intent.getStringExtra("url");

        Intent notificationIntent;
        // IntroActivity is chosen only when the tracker state is STATE_BACKGROUND and no activity is
        // counted; every other case goes to MainActivity.
        if (    (ActivityTracker.getInstance().state == ActivityTracker.STATE_BACKGROUND)
            && !(ActivityTracker.getInstance().activityCount > 0) )
        {
            notificationIntent = new Intent(context, IntroActivity.class);
        }
        else
        {
            notificationIntent = new Intent(context, MainActivity.class);
        }

        // NEW_TASK is required when starting an activity from a receiver's Context. CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance of the target and delivers the intent to it
        // instead of stacking a new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        notificationIntent.putExtra("url", url);
        notificationIntent.putExtra("FROM", "PUSH");

        context.startActivity(notificationIntent);
    }
}
