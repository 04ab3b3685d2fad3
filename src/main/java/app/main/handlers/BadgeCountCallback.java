/*
 * Handles the badge count HTTP reply: a successful response body is parsed as JSON, its
 * badge_count integer is stored on the shared MainActivity, and a BadgeNotifier is posted to the
 * UI thread to read that field and refresh the notification.
 */
package app.main.handlers;

import com.drabemex.sk00700.view.main.MainActivity;

import http.HttpResponse;
import http.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class BadgeCountCallback implements HttpCallback {
	public final MainActivity activity;
	public BadgeCountCallback(MainActivity mainActivity) { activity = mainActivity; }
	@Override
	public void onResponse(HttpResponse response) {
		if (response.isSuccessful()) {
			try {
				String responseString = response.body.string();
				JSONObject jsonObject = new JSONObject(responseString);
				activity.badgeCount = jsonObject.getInt("badge_count");
				activity.runOnUiThread(new BadgeNotifier(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure() { }
}
