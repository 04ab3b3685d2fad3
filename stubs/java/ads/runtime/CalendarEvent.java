// Stand-in for the ad SDK's calendar event of an ad; -1 times mean unset.
package ads.runtime;

import android.content.Context;

public class CalendarEvent {
    public final Context context;
    public String title;
    public String location;
    public String description;
    public long beginTime = -1;
    public long endTime = -1;

    public CalendarEvent(Context context) {
        this.context = context;
    }
}
