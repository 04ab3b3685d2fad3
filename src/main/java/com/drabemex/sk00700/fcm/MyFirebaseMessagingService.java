/*
 * Receives Firebase Cloud Messaging callbacks: onMessageReceived turns a data payload into a
 * high-priority system notification, and onNewToken keeps the latest registration token in
 * preferences under FCM_TOKEN. For a message, the data keys are read, the screen is woken briefly
 * and the channel is registered. An activity intent carrying the url is then wrapped in a
 * PendingIntent, and the notification gets either a picture style or a big-text style before it is
 * posted. The activity that opens depends on whether ActivityTracker counts any live activity.
 */
package com.drabemex.sk00700.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.intro.IntroActivity;
import com.drabemex.sk00700.view.main.MainActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import prefs.PrefsStore;

import tracker.ActivityTracker;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * 푸시 메시지가 왔을 때
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        {
            // Messages with an empty data map produce no notification here.
            if (remoteMessage.getData().size() > 0) // 수신한 메시지에 data가 있는 경우
            {
                PowerManager pm  = (PowerManager)getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
                // The timeout form releases the lock by itself after 3000 ms, so no release call
                // is needed.
                wakeLock.acquire(3000);

                // getOrDefault with a null default means any missing key yields null; url is
                // handed to the opened activity as an extra.
                String url   = remoteMessage.getData().getOrDefault("url", null);
                String view  = remoteMessage.getData().getOrDefault("view", null);

                String title = remoteMessage.getData().getOrDefault("title", null); //notification 내용
                String text  = remoteMessage.getData().getOrDefault("body", null); //notification 내용

                String imageUrl = remoteMessage.getData().getOrDefault("image", null); //notification 이미지
                String badge = remoteMessage.getData().getOrDefault("badge", null); //notification 뱃지

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (null != notificationManager)
                {
                    String channel_id       = "some_channel_id";
                    String channel_name     = "Some Channel";
                    String channel_descript = "channel description";

                    int importance = NotificationManager.IMPORTANCE_HIGH;

                    NotificationChannel mChannel = new NotificationChannel(channel_id, channel_name, importance);
                    mChannel.setDescription(channel_descript);
                    mChannel.enableLights(true);
                    mChannel.setLightColor(getColor(R.color.colorPoint));
                    mChannel.enableVibration(true);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                    // Registering a channel whose id already exists does not create a second one,
                    // so repeating this for every message keeps a single channel. Android keeps
                    // the importance chosen at first creation.
                    notificationManager.createNotificationChannel(mChannel);

                    // 알림 메시지 생성
                    Notification.Builder mBuilder;
                    mBuilder = new Notification.Builder(getApplicationContext(), channel_id);


                    Intent notificationIntent;
                    // With at least one tracked activity, the tap opens MainActivity; with none,
                    // it opens IntroActivity.
                    if (   ActivityTracker.getInstance().activityCount > 0)
                    {
                        notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                    }
                    else
                    {
                        notificationIntent = new Intent(getApplicationContext(), IntroActivity.class);
                    }

                    notificationIntent.putExtra("url", url);
                    notificationIntent.putExtra("FROM", "PUSH");

                    // Request code 0 with FLAG_UPDATE_CURRENT makes every notification aimed at
                    // the same activity share one PendingIntent. Its extras are replaced by the
                    // latest message, so tapping an older notification delivers the newest url.
                    // FLAG_IMMUTABLE is added on Android 12 and above, where a mutability flag is
                    // required.
                    PendingIntent contentIntent = PendingIntent.getActivity(
                        getApplicationContext(),
                        0, //notification_id
                        notificationIntent,
                        (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
                            ? (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                            : PendingIntent.FLAG_UPDATE_CURRENT)
                    );

                    // Priority only matters below Android 8; from there on, the channel's
                    // IMPORTANCE_HIGH decides how the notification is shown.
                    mBuilder.setPriority(Notification.PRIORITY_HIGH)
                            .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                            .setAutoCancel(true)
                            .setContentTitle(title)       //Notification 내용 중 title
                            .setContentText(text)         //Notification 내용 중 text
                            .setSmallIcon(R.mipmap.ic_main)  //Notification 아이콘
                            .setColor(ContextCompat.getColor(this, R.color.colorPoint))
                            .setContentIntent(contentIntent);


                    Notification.Style notiStyle = null;
                    try
                    {
                        // A non-empty image url takes the picture path, and a null or empty one
                        // gets the big-text style.
                        if (null != imageUrl && false == imageUrl.isEmpty())
                        {
                            // Picasso's get() loads synchronously on the calling thread, which is
                            // allowed because this callback does not run on the main thread. A
                            // failed load throws IOException, and the notification is then posted
                            // without a style.
                            Bitmap bitmap = Picasso.get().load(imageUrl).get();

                            // If no bitmap comes back, the builder keeps just the plain title and
                            // text.
                            if (null != bitmap)
                            {
                                notiStyle = new Notification.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .setBigContentTitle(title)
                                    .setSummaryText(text);

                                mBuilder.setStyle(notiStyle);
                            }
                        }
                        else
                        {
                            // 큰 텍스트 설정
                            notiStyle = new Notification.BigTextStyle()
                                    .setBigContentTitle(title)
                                    .bigText(text);

                            mBuilder.setStyle(notiStyle);
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    // 푸시 발송
                    Notification notification = mBuilder.build();
                    // The current time in milliseconds, truncated to int, gives each message its
                    // own notification id instead of replacing the previous one.
                    notificationManager.notify((int) System.currentTimeMillis(), notification);
                }
            }
        }
    }

    /**
     * 토큰이 갱신되었을 때
     */
    @Override
    public final void onNewToken(String token) {

        // FCM 토큰이 변경된 경우 저장
        String currentFcmToken = PrefsStore.getString(getApplicationContext(), "FCM_TOKEN");

        // The preference is only rewritten when no token is stored yet or the new one differs.
        if (null == currentFcmToken || false == currentFcmToken.equals(token))
        {
            PrefsStore.putString(getApplicationContext(), "FCM_TOKEN", token);
        }
    }
}
