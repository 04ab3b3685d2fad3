/*
 * Asks whether the user accepts push notifications and records the answer. Confirm and agree
 * record "Y", decline records "N", and cancel only reveals a second popup with agree and decline.
 * createPushInformation saves the answer, marks the dialog as shown and writes the current time
 * into the toast. On "Y" it also fetches the Firebase token and fades the toast in and out; any
 * other answer finishes the activity at once.
 */
package com.drabemex.sk00700.view.intro;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drabemex.sk00700.R;


import app.intro.AnimationChainListener;
import app.intro.FinishAfterAnimationListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import prefs.PrefsStore;

public class PushNotificationActivity extends BaseActivity implements View.OnClickListener {
    public TextView dateText;
    public FrameLayout popupLayout;
    public FrameLayout toastLayout;
    /**
     * Holds "N" until a button supplies an answer.
     */
    public String pushAgreement = "N";

    public void createPushInformation(String agreement) {
        this.pushAgreement = agreement;
        PrefsStore.put(this, "IS_SHOW_PUSH_NOTIFICATION_DIALOG", "Y");
        PrefsStore.put(this, "QUERY_PUSH_ALARM_YN", this.pushAgreement);
        long currentTime = System.currentTimeMillis();
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(currentTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd a hh:mm", Locale.getDefault());
        // Pattern "a hh:mm" gives a 12-hour time with an am/pm marker. Under a Korean locale the
        // marker "오후" becomes "PM", giving for example "PM 03:15".
        String sendTimeString = dateFormat.format(new Date(currentTime)).replace("오전", "AM").replace("오후", "PM");
        this.dateText.setText(sendTimeString);
        if (this.pushAgreement.equalsIgnoreCase("Y")) {
            // The token arrives asynchronously. It is stored under FCM_TOKEN only when the task
            // succeeds and the result is non-null; a failure writes nothing, so any earlier value
            // stays.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        task.getException();
                        return;
                    }
                    String fcmToken = task.getResult();
                    if (fcmToken != null) {
                        PrefsStore.put(PushNotificationActivity.this, "FCM_TOKEN", fcmToken);
                    }
                }
            });
        }
        if (this.pushAgreement.equalsIgnoreCase("Y")) {
            // fadeIn starts 100 ms after the call and lasts 500 ms. fadeOut has a 1000 ms start
            // offset and lasts 500 ms; it is handed to AnimationChainListener, and
            // FinishAfterAnimationListener is set on fadeOut.
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500L);
            fadeIn.setStartOffset(100L);
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(500L);
            fadeOut.setStartOffset(1000L);
            fadeIn.setAnimationListener(new AnimationChainListener(this, fadeOut));
            fadeOut.setAnimationListener(new FinishAfterAnimationListener(this));
            this.toastLayout.startAnimation(fadeIn);
            // On agreement this returns without finish(), so closing is left to the animation
            // listeners.
            return;
        }
        // Any answer other than "Y" (ignoring case) ends the screen at once, with no toast.
        finish();
    }

    /**
     * Back is ignored, so the screen can only be left through its buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acrivity_push_notification);
        findViewById(R.id.button_confirm).setOnClickListener(this);
        findViewById(R.id.button_cancel).setOnClickListener(this);
        this.toastLayout = findViewById(R.id.toast);
        // INVISIBLE keeps the layout space of the toast and popup while hiding them until needed.
        this.toastLayout.setVisibility(View.INVISIBLE);
        this.popupLayout = findViewById(R.id.popup);
        this.popupLayout.findViewById(R.id.button_agree).setOnClickListener(this);
        this.popupLayout.findViewById(R.id.button_decline).setOnClickListener(this);
        this.popupLayout.setVisibility(View.INVISIBLE);
        this.dateText = this.toastLayout.findViewById(R.id.push_notification_toast_date);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_agree) {
            this.popupLayout.setVisibility(View.GONE);
            createPushInformation("Y");
        } else if (v.getId() == R.id.button_decline) {
            this.popupLayout.setVisibility(View.GONE);
            createPushInformation("N");
        } else if (v.getId() == R.id.button_cancel) {
            // Cancel records nothing; it only reveals the popup that holds agree and decline.
            this.popupLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.button_confirm) {
            // Confirm records "Y" just as agree does, but leaves the popup's visibility unchanged.
            createPushInformation("Y");
        }
    }
}
