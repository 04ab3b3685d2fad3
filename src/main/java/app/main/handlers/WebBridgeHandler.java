/*
 * Routes navigation into MainActivity from three sources: bridge calls from web pages (handle),
 * launch intents (handleIntent), and results of screens MainActivity started (onActivityResult).
 * Each ends in the same few MainActivity operations, selecting a bottom-navigation tab or opening
 * an app page as a popup, with relative paths turned into full page addresses by appPageUrl. State
 * is shared through the public fields: activityHolder and context are cast to MainActivity
 * throughout, and extras keeps the last intent's bundle. When an intent carries no routing data,
 * loadPopups fetches announcements and shows them in PopupActivity.
 */
package app.main.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import prefs.PrefsStore;

import util.DateFormatter;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.intro.auth.AuthActivity;
import com.drabemex.sk00700.view.main.MainActivity;
import com.drabemex.sk00700.view.popup.PopupActivity;

import app.calls.Popup;

import http.FormBody;
import http.HttpCall;
import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;

import app.webbridge.callback.WebBridgeCallback;

import util.AlertDialogs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class WebBridgeHandler implements WebBridgeCallback {
	public Bundle extras;
	public MenuItem menuItem;
	/**
	 * Cast to MainActivity at every use; a holder of any other type throws ClassCastException.
	 */
	public ActivityHolder activityHolder;
	public Context context;
	public WebBridgeHandler(Context context) { this.context = context; }

	/**
	 * Method names match case-insensitively; popupWebView and any unknown name do nothing.
	 */
	@Override
	public void handle(final String method, final String value) {
		if (method.equalsIgnoreCase("popupWebView")) {
			//do nothing.
		} else if (method.equalsIgnoreCase("closePopupWebView")) { // 웹에서 팝업을 닫아야 할 경우
			// Any value other than animated, in any letter case, hides the popup without
			// animation; a null value throws NullPointerException here.
			final boolean animated = value.equalsIgnoreCase("animated");
			((MainActivity)activityHolder).hidePopup(animated);
		} else if (method.equalsIgnoreCase("gotoTab")) { // 웹에서 탭 이동이 필요한 경우
			((MainActivity)context).runOnUiThread(new Runnable() {
				// Posting to the UI thread lets handleBridgeCall touch views, whatever thread
				// delivered the bridge call.
				@Override
				public void run() {
					((MainActivity) context).handleBridgeCall(value);
				}
			});
		} else if (method.equalsIgnoreCase("changeLanguage")) {
			// 언어 변경 시 해당 액티비티 다시 열기.
			MainActivity main = (MainActivity) activityHolder;
			// finishAffinity closes this task's activities, so the stack is rebuilt from a fresh
			// MainActivity; handleIntent reads FROM=CHANGE_LOCALE and curView back, restores
			// currentTag, selects the more tab and reopens the settings page.
			main.finishAffinity();
			Bundle bundle = new Bundle();
			bundle.putString("RESTART", "1");
			bundle.putString("curView", main.currentTag);
			bundle.putString("FROM", "CHANGE_LOCALE");
			Intent mainIntent = new Intent(main, MainActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mainIntent.putExtras(bundle);
			main.startActivity(mainIntent);
		} else if (method.equalsIgnoreCase("KCBCert")) {
			// 휴대폰 번호 변경 인증 화면을 연다.
			Intent cert = new Intent(((MainActivity)activityHolder), AuthActivity.class);
			// Request code 7777 sends the verification result to the page handling in
			// onActivityResult.
			cert.putExtra("url", "/cert");
			cert.putExtra("reason", "ChangeNumber");
			((MainActivity)activityHolder).startActivityForResult(cert, 7777);
		}
	}

    /**
     * Maps a tab name, case-insensitively, to a bottom-navigation item; an unknown name selects
     * nothing. onActivityResult falls back to it when MENU is neither a web address nor a path.
     */
    public void selectTab(String tabTag) {
		if (tabTag.equalsIgnoreCase("home")) {
			// 홈 탭을 선택.
			((MainActivity)activityHolder).selectMenuItem(R.id.navigation_home);
		} else if (tabTag.equalsIgnoreCase("contact")) {
			// 연락처 탭을 선택.
			((MainActivity) activityHolder).selectMenuItem(R.id.navigation_contact);
		} else if (tabTag.equalsIgnoreCase("dial")) {
			// 전화 걸기 탭을 선택.
			((MainActivity) activityHolder).selectMenuItem(R.id.navigation_dial);
		} else if (tabTag.equalsIgnoreCase("event")) {
			// 이벤트 탭을 선택.
			((MainActivity) activityHolder).selectMenuItem(R.id.navigation_event);
		} else if (tabTag.equalsIgnoreCase("winner-event")) {
			// 당첨자발표 이벤트 선택(이벤트탭 포함).
			((MainActivity)activityHolder).hidePopup(false);
			((MainActivity)activityHolder).selectMenuItem(R.id.navigation_event);
			// showWinnerEvent runs one second after the tab switch; new Handler() binds to the
			// calling thread's Looper, so this method needs a thread that has one, such as the UI
			// thread.
			final Handler handler = new Handler();
			handler.postDelayed(new ShowWinnerEventRunnable(this), 1000);
		} else if (tabTag.equalsIgnoreCase("more")) {
			// 더보기 탭 선택.
			((MainActivity) activityHolder).selectMenuItem(R.id.navigation_more);
		}
    }

    /**
     * Chooses the start screen from an intent's extras. Without routing extras, it selects home
     * and then, in order of preference, shows the tutorial once, reopens a saved page or loads
     * announcements. With extras, it branches on whether url is a path starting with "/", on FROM
     * being PUSH or CHANGE_LOCALE, and on path prefixes; routes that reach the end leave the home
     * tab selected.
     */
    public void handleIntent(Intent intent) {
		final String from;
		final String url;
		// A null intent keeps the extras from the previous call instead of clearing them.
		if (intent != null) { extras = intent.getExtras(); }
		if (extras != null) {
			// A bundle with neither url nor FROM counts as no extras, e.g. one holding only
			// unrelated keys.
			if (!extras.containsKey("url") && !extras.containsKey("FROM")) { extras = null; }
		}
		if (extras == null) {
			((MainActivity)activityHolder).selectMenuItem(R.id.navigation_home);
			// Storing TUTORIAL before opening the tutorial means it is shown only while this
			// lookup still returns null.
			if (PrefsStore.get(context, "TUTORIAL") == null) {
				if (PrefsStore.get(((MainActivity)activityHolder),"TUTORIAL") == null) {
					PrefsStore.put(((MainActivity)activityHolder), "TUTORIAL", "");
					((MainActivity)activityHolder).openPopupUrl("https://app.callservice.example/tutorial");
				}
			} else {
				String savedPage = PrefsStore.get(context, "KEY_PAGE");
				// The saved page is cleared before the delayed open, so it is used only once; a
				// saved "/" is consumed without opening anything.
				if (savedPage != null && !savedPage.isEmpty()) {
					PrefsStore.put(context, "KEY_PAGE", "");
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!savedPage.equalsIgnoreCase("/")) {
								((MainActivity) activityHolder).openPopupUrl(appPageUrl(savedPage));
							}
						}
					}, 1000);
				} else {
					loadPopups();
				}
			}
		} else {
			url = extras.getString("url");
			from = extras.getString("FROM");
			// Reached when url is absent or not a path; FROM then decides the route, and any FROM
			// other than PUSH or CHANGE_LOCALE falls through to the home tab.
			if ((url == null) || (!url.startsWith("/"))) {
				if (from == null || !from.equalsIgnoreCase("PUSH")) {
					if (from != null && from.equalsIgnoreCase("CHANGE_LOCALE")) {
						final String curView = extras.getString("curView", "");
						((MainActivity) activityHolder).currentTag = curView;
						((MainActivity) activityHolder).selectMenuItem(R.id.navigation_more);
						((MainActivity) activityHolder).openPopupUrl("https://app.callservice.example/setting");
						return;
					}
				} else { // from notification
					// For a push, an absolute http(s) link, an empty or missing path or "/" returns
					// without changing tab.
					String path = extras.getString("url", "");
					// A url such as "notice/3" matches none of the prefixes, so it opens the app
					// page /notice/3 through appPageUrl and then leaves the home tab selected.
					if (path.startsWith("/event")) {
						((MainActivity) activityHolder).openPopupUrl("https://app.callservice.example" + path);
						((MainActivity) activityHolder).selectMenuItem(R.id.navigation_event);
						return;
					} else if (path.startsWith("/winner-event")){
						((MainActivity) activityHolder).selectMenuItem(R.id.navigation_event);
						// As in selectTab's winner-event case, showWinnerEvent runs one second
						// after the event tab is selected.
						final Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								((MainActivity)activityHolder).showWinnerEvent();
							}
						}, 1000);
						return;
					} else if (path.startsWith("/more")) {
						((MainActivity) activityHolder).openPopupUrl("https://app.callservice.example" + path);
						((MainActivity) activityHolder).selectMenuItem(R.id.navigation_more);
						return;
					} else if (path.startsWith("http://") || path.startsWith("https://")) {
						//외부 링크
						return;
					} else if (path.isEmpty() || path.equalsIgnoreCase("/")) {
						//홈
						return;
					} else {
						((MainActivity) activityHolder).openPopupUrl(appPageUrl(path));
					}
				}
			} else { // go to url
				String path = extras.getString("url");
				// Prefixes match loosely: "/event/12" and "/events" both open as popups over the
				// event tab, while "/winner-event" does not start with "/event" and reaches its
				// own branch.
				if (path.startsWith("/event")) {
					((MainActivity) activityHolder).openPopupUrl("https://app.callservice.example" + path);
					((MainActivity) activityHolder).selectMenuItem(R.id.navigation_event);
					return;
				} else if (path.startsWith("/winner-event")){
					((MainActivity) activityHolder).selectMenuItem(R.id.navigation_event);
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							((MainActivity)activityHolder).showWinnerEvent();
						}
					}, 1000);
					return;
				} else if (path.startsWith("/more")) {
					((MainActivity) activityHolder).openPopupUrl("https://app.callservice.example" + path);
					((MainActivity) activityHolder).selectMenuItem(R.id.navigation_more);
					return;
				} else if (path.startsWith("http://") || path.startsWith("https://")) {
					//외부 링크
					return;
				} else if (path.isEmpty() || path.equalsIgnoreCase("/")) {
					//홈
					return;
				} else {
					((MainActivity) activityHolder).openPopupUrl("https://app.callservice.example" + path);
				}
			}
			((MainActivity)activityHolder).selectMenuItem(R.id.navigation_home);
		}
    }
	/**
	 * Results of screens MainActivity started: 7777 (AuthActivity in the number-change flow)
	 * returns the page to show; 8978 (PopupActivity) returns the chosen announcement's landing
	 * location in MENU, a tab name, a page path or a web address.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled screen, or one that returns no data, changes nothing.
		if (resultCode != android.app.Activity.RESULT_OK || data == null) { return; }
		MainActivity main = (MainActivity) activityHolder;
		if (requestCode == 7777) {
			String page = data.getStringExtra("page");
			// For example, page "mypage" opens the app page /mypage; a missing or empty page
			// leaves the screen as it is.
			if (page != null && !page.isEmpty()) { main.openPopupUrl(appPageUrl(page)); }
		} else if (requestCode == 8978) {
			String menu = data.getStringExtra("MENU");
			if (menu == null || menu.isEmpty()) { return; }
			// An http or https address opens as given, "/notice/5" opens the app page /notice/5,
			// and "event" selects the event tab through selectTab.
			if (menu.startsWith("http://") || menu.startsWith("https://")) {
				main.openPopupUrl(menu);
			} else if (menu.startsWith("/")) {
				main.openPopupUrl(appPageUrl(menu));
			} else {
				selectTab(menu);
			}
		}
	}

	/**
	 * Permission results of the main screen. Only the notification permission (7654) is asked for
	 * there, and the app works the same whether it is granted or not.
	 */
	public void permissionAction(int requestCode, int[] grantResults) {
	}

	/**
	 * Adds the app page base address, inserting a leading slash when one is missing: "notice" and
	 * "/notice" both give the /notice page; a null path throws NullPointerException.
	 */
	private static String appPageUrl(String path) {
		return "https://app.callservice.example" + (path.startsWith("/") ? path : "/" + path);
	}

	/**
	 * Requests the announcement list and, if it is non-empty, opens PopupActivity with request
	 * code 8978. Nothing is requested while URL_SCHEME holds a non-empty value, or while ONE_DAY
	 * equals the string DateFormatter.format(null) returns.
	 */
	public void loadPopups() {
		final String urlScheme = PrefsStore.get(context, "URL_SCHEME");
		if (urlScheme != null && !urlScheme.isEmpty()) { return; }
		final String today = DateFormatter.format(null);
		final String savedDate = PrefsStore.get(context, "ONE_DAY");
		if (savedDate != null && savedDate.equals(today)) {  return;  }
		HttpClient httpClient = new HttpClient();
		String token = AlertDialogs.getToken(context);
		ArrayList<String> names = new ArrayList<>();
		ArrayList<String> values = new ArrayList<>();
		FormBody formBody = new FormBody(names, values);

		HttpRequest.HttpRequestBuilder httpRequestBuilder = new HttpRequest.HttpRequestBuilder();
		httpRequestBuilder.url("https://poc-api.callservice.example/api/settingmng/get-popup-list");
		httpRequestBuilder.header("Content-Type", "application/json");
		httpRequestBuilder.header("Authorization", "jwt " + token);
		httpRequestBuilder.method("POST", formBody);
		HttpCall httpCall = httpClient.newCall(httpRequestBuilder.build());

		HttpCallback callback = new HttpCallback() {
			@Override
			public void onResponse(HttpResponse response) {
				if (response.isSuccessful()) {
					try {
						JSONArray jsonArray;
						String responseString = response.body.string();
						ArrayList<Popup> list = new ArrayList<>();
						// Each element must have all seven keys in a form getString can read; one
						// missing key raises JSONException, which drops the whole list, so no
						// popup opens.
						jsonArray = new JSONArray(responseString);
						if (jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) { // 팝업 목록을 배열로 생성.
								String id = jsonArray.getJSONObject(i).getString("popup_id");
								String title = jsonArray.getJSONObject(i).getString("title");
								String contents = jsonArray.getJSONObject(i).getString("contents");
								String path = jsonArray.getJSONObject(i).getString("popup_image_path");
								String location = jsonArray.getJSONObject(i).getString("landing_location");
								String link = jsonArray.getJSONObject(i).getString("link_address");
								String imgOnly = jsonArray.getJSONObject(i).getString("image_only");
								Popup p = new Popup(title, path, link, contents, location, id, imgOnly);
								list.add(p);
							}
						}
						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList("Popup", list);
						// An empty array leaves list empty, so no screen is started.
						if (!list.isEmpty()) {
							Intent popupIntent = new Intent(((MainActivity)activityHolder), PopupActivity.class);
							popupIntent.putExtras(bundle);
							((MainActivity)activityHolder).startActivityForResult(popupIntent, 8978);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onFailure() {
				// no op
			}
		};
		httpCall.enqueue(callback);
	}
}
