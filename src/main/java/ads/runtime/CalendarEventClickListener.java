package ads.runtime;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import app.ads.AdsLogger;

/**
 * {@link DialogInterface.OnClickListener} that opens a calendar event for editing.
 */
public final class CalendarEventClickListener implements DialogInterface.OnClickListener {
  public final CalendarEvent event;

  public CalendarEventClickListener(CalendarEvent event) {
    this.event = event;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // create an intent to launch the calendar app if the user chooses to edit
    // the event
    Intent intent =
        new Intent(Intent.ACTION_EDIT).setData(CalendarContract.Events.CONTENT_URI).putExtra(CalendarContract.Events.TITLE,
            event.title).putExtra(CalendarContract.Events.EVENT_LOCATION,
            event.location).putExtra(CalendarContract.Events.DESCRIPTION, event.description);
    // A value of -1 or below means unset and the extra is left out, while 0 counts as a valid
    // time.
    if (event.beginTime > -1) {
      intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
          event.beginTime);
    }
    if (event.endTime > -1) {
      intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
          event.endTime);
    }
    // Required when the context is not an Activity, because starting an activity from such a
    // context needs a new task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AdsLogger.flush();
    AppUtils.startActivity(event.context, intent);
  }
}
