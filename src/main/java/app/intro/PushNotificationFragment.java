/*
 * Push-notification consent screen for the intro flow: the confirm button and the popup's agree
 * button apply "Y", while the cancel button opens a popup whose decline button applies "N".
 * applyPushSetting stores in PrefsStore that the dialog was shown and which choice was made, then
 * stamps the toast with the current time. On "Y" it saves the Firebase messaging token, fades the
 * toast in and out through ToastFadeListener then DialogShowListener (which removes this
 * fragment), and notifies the controller after 2 seconds. On "N" it notifies the controller at
 * once, or removes itself when there is no controller. onViewCreated must run before any click,
 * since it binds toastView, popupView and tvToastDate.
 */
package app.intro;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.intro.IntroActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import prefs.PrefsStore;

public class PushNotificationFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener
{
    /**
     * Stays null unless the host is IntroActivity; every use is null-checked.
     */
    public IntroController controller = null;
    /**
     * Holds the last value passed to applyPushSetting, "Y" or "N", and starts at "N".
     */
    public String pushAlarmSetting = "N";
    public FrameLayout toastView;
    public FrameLayout popupView;
    public TextView tvToastDate;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        return layoutInflater.inflate(R.layout.fragment_push_notification, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // With a host other than IntroActivity, the "N" path removes this fragment itself instead
        // of calling the controller.
        if(requireActivity() instanceof IntroActivity) controller = ((IntroActivity) requireActivity()).presenter;

        view.findViewById(R.id.button_confirm).setOnClickListener(this);
        view.findViewById(R.id.button_cancel).setOnClickListener(this);

        this.toastView = view.findViewById(R.id.toast);
        // The toast only becomes visible through the alpha animation started in applyPushSetting.
        this.toastView.setVisibility(View.INVISIBLE);

        this.popupView = view.findViewById(R.id.popup);
        this.popupView.findViewById(R.id.button_agree).setOnClickListener(this);
        this.popupView.findViewById(R.id.button_decline).setOnClickListener(this);
        // Hidden until the cancel button is pressed.
        this.popupView.setVisibility(View.INVISIBLE);

        this.tvToastDate = this.toastView.findViewById(R.id.push_notification_toast_date);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {

    }

    /**
     * Persists the choice, updates the toast date, and picks between the animated "Y" exit and the
     * immediate "N" exit; requires the fragment to be attached because of requireContext.
     */
    public final void applyPushSetting (String setting){
        this.pushAlarmSetting = setting;

        // Records that the dialog has been answered, whichever setting is chosen.
        PrefsStore.put(
                requireContext()
                , "IS_SHOW_PUSH_NOTIFICATION_DIALOG"
                , "Y"
        );

        PrefsStore.put(
                requireContext()
                , "QUERY_PUSH_ALARM_YN"
                , this.pushAlarmSetting
        );

        long now = System.currentTimeMillis();

        TimeZone.getDefault().getOffset(now);
        // The pattern uses a 12-hour clock with an am/pm marker, e.g. 14:05 formats as "PM 02:05"
        // after the Korean markers are replaced by "AM"/"PM".
        String toDate = new SimpleDateFormat("yyyy-MM-dd a hh:mm", Locale.getDefault())
                .format(new Date(now))
                .replace("오전", "AM")
                .replace("오후", "PM");

        this.tvToastDate.setText(toDate);

        // The comparison ignores case, so "y" also takes the opt-in path.
        if (this.pushAlarmSetting.equalsIgnoreCase ("Y")){
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public final void onComplete(Task<String> task) {
                            // On failure nothing is stored and any earlier FCM_TOKEN value is left
                            // as it was.
                            if (!task.isSuccessful()) {
                                // the failure is read and otherwise ignored
                                task.getException();
                                return;
                            }

                            String token = task.getResult();

                            // The token is written asynchronously, possibly after the controller
                            // has already been notified.
                            if (token != null) {
                                PrefsStore.put(
                                        PushNotificationFragment.this.requireContext()
                                        , "FCM_TOKEN"
                                        , token
                                );
                            }
                        }
                    });

            if (this.pushAlarmSetting.equalsIgnoreCase ("Y"))
            {
                // Fade-in waits 100 ms and runs 500 ms; the fade-out is started from its end,
                // waits 1000 ms and runs 500 ms, so the toast is gone roughly 2100 ms after this
                // call.
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(500);
                animation.setStartOffset(100);

                AlphaAnimation nextAnimation = new AlphaAnimation(1, 0);
                nextAnimation.setDuration(500);
                nextAnimation.setStartOffset(1000);

                animation.setAnimationListener(new ToastFadeListener(this, nextAnimation));

                nextAnimation.setAnimationListener(new DialogShowListener(this));

                this.toastView.startAnimation(animation);

            } else {

                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
            }

            // Posts on the calling thread's looper; at 2000 ms the controller is notified before
            // the roughly 2100 ms fade-out finishes.
            new Handler().postDelayed(
                    new Runnable ()
                    {
                        @Override
                        public void run ()
                        {
                            if (controller != null) controller.onPushNotificationDone();
                        }
                    }
                    , 2000
            );
        } else {

            // Opt-out shows no toast, so the flow moves on at once.
            if (controller != null) controller.onPushNotificationDone();
            else
            {
                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final void onClick(View view)
    {
        // 동의하기
        if (view.getId() == R.id.button_agree)
        {
            // No return here: after the popup is hidden, control falls through to
            // applyPushSetting("Y").
            this.popupView.setVisibility(View.GONE);
        }

        // 거부하기
        else if (view.getId() == R.id.button_decline)
        {
            this.popupView.setVisibility(View.GONE);

            // Returning prevents the fall-through to the "Y" call below.
            this.applyPushSetting ("N");

            return;
        }

        // 수신여부
        else if (view.getId() == R.id.button_cancel)
        {
            // Cancel does not decline directly; it opens the popup so that agree or decline
            // decides.
            this.popupView.setVisibility(View.VISIBLE);

            return;
        }

        // any view other than the confirm button is ignored
        else if (view.getId() != R.id.button_confirm)
        {
            return;
        }

        this.applyPushSetting ("Y");
    }
}
