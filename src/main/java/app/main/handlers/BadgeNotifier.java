/*
 * Rebuilds the unread-count notification on the UI thread from the badge count that
 * BadgeCountCallback stored on MainActivity. Each run first deletes the channel made by the
 * previous run and clears MainActivity.notificationManager, so that field is non-null only while a
 * channel exists. When the count is positive, it recreates a minimum-importance channel, builds a
 * notification whose tap opens IntroActivity at the notification box page, and posts it. A count
 * of zero or less ends with no channel and no notification.
 */
package app.main.handlers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.intro.IntroActivity;
import com.drabemex.sk00700.view.main.MainActivity;

import androidx.core.app.NotificationCompat;

public final class BadgeNotifier implements Runnable {
	public final BadgeCountCallback owner;
	public BadgeNotifier(BadgeCountCallback callback) {
		owner = callback;
	}
	@Override
	public void run() {
		final MainActivity mainActivity = owner.activity;
		NotificationChannel channel = null;
		String channelId = "MainActivity_channel_id";
		String channelName = "MainActivity_channel_name";
		String channelDescription = "MainActivity_channel_description";
		Intent intent;
		PendingIntent pendingIntent;
		// The field also marks that an earlier run created the channel; nulling it keeps a later
		// run with a zero count from deleting again.
		if (mainActivity.notificationManager != null) {
			mainActivity.notificationManager.deleteNotificationChannel(channelId);
			mainActivity.notificationManager = null;
		}
		if (mainActivity.badgeCount > 0) {
			channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
			channel.setDescription(channelDescription);

			mainActivity.notificationManager = (NotificationManager) mainActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			mainActivity.notificationManager.createNotificationChannel(channel);
			intent = new Intent(mainActivity, IntroActivity.class);
			intent.putExtra("url","/notification-box");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// From API level S (31), a PendingIntent must state its mutability, so FLAG_IMMUTABLE
			// is added there; request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
			// refreshes its extras.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				pendingIntent = PendingIntent.getActivity(mainActivity.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			} else {
				pendingIntent = PendingIntent.getActivity(mainActivity.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			}

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mainActivity, channelId);
			notificationBuilder.setAutoCancel(true);
			notificationBuilder.setContentTitle("\uc54c\ub9bc");
			notificationBuilder.setContentText(mainActivity.badgeCount + "\uac1c\uc758 \uc77d\uc9c0 \uc54a\uc740 \uc54c\ub9bc\uc774 \uc788\uc2b5\ub2c8\ub2e4.");
			notificationBuilder.setSmallIcon(R.mipmap.ic_main);
			// The count also goes to setNumber, so the launcher badge shows the same figure as the
			// text, e.g. 3 for three unread items.
			notificationBuilder.setNumber(mainActivity.badgeCount);
			notificationBuilder.setContentIntent(pendingIntent);
			Notification notification = notificationBuilder.build();
			// Truncating the millisecond clock to int gives each post its own id, so it is not
			// posted over an earlier notification's id.
			int notificationId = (int) System.currentTimeMillis();
			mainActivity.notificationManager.notify(notificationId, notification);
		}
	}
}
