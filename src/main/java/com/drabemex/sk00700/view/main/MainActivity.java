/*
 * Runs the main screen: a bottom bar that switches between five tab fragments, and a popup WebView
 * that overlays them and talks to page scripts through a WebBridge exposed as "Android". onCreate
 * builds the views, the bridge and the WebBridgeHandler presenter only when all permissions are
 * held. After that, tab changes, intents, permission results and most activity results are handed
 * to the presenter. The popup's file inputs are answered here through filePathCallback and
 * cameraImageUri. Back presses and popup closing call script functions in the popup and in the
 * selected tab's page. Stopping clears notifications and asks a server for the badge count in the
 * background.
 */
package com.drabemex.sk00700.view.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import callbacks.PermissionResultHandler;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabemex.sk00700.R;
import com.drabemex.sk00700.SK00700;
import com.drabemex.sk00700.fcm.MyFirebaseMessagingService;
import com.drabemex.sk00700.ui.BottomMenuView;
import com.drabemex.sk00700.webkit.WebView;

import app.contact.ContactHostFragment;
import app.contacts.ContactLookup;
import app.dial.DialFragment;
import event.EventFragment;
import app.main.handlers.ActivityHolder;
import app.main.handlers.BadgeCountCallback;
import app.main.handlers.MainResultHandler;
import app.main.handlers.NetworkStateCallback;
import app.main.handlers.WebBridgeHandler;
import more.MoreFragment;
import app.permissions.PermissionChecker;
import prefs.PrefsStore;
import util.AlertDialogs;
import app.web.BooleanResultConsumer;
import app.web.HomeFragment;
import app.web.MapResultConsumer;
import app.webbridge.PopupChromeClient;
import app.webbridge.UrlHandlingWebViewClient;
import app.webbridge.WebBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Serves as the ActivityHolder the presenter points back to; that link is cleared in onDestroy.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, ActivityHolder, View.OnClickListener {
    public BottomMenuView bottomMenu;
    public View mDecorView;
    /**
     * Each tab field stays null until its bar item is first selected in onNavigationItemSelected,
     * which creates it once and reuses it afterwards.
     */
    public HomeFragment homeTab = null;
    public EventFragment eventFragment = null;
    public MoreFragment moreFragment = null;
    public ContactHostFragment contactFragment = null;
    public DialFragment dialFragment = null;

    public String currentTag;
    public WebView popupWebView;
    public WebBridge jsBridge;
    public Menu menu;
    /**
     * Time of the last home-tab back press that showed the quit toast; a second press within 1000
     * ms of it closes the app.
     */
    public long lastBackPressTime = 0;
    /**
     * Pending callback of a popup file input; only one is held, a new chooser request answers the
     * old one with null first, and it is cleared once a result is delivered.
     */
    public ValueCallback filePathCallback;
    /**
     * Camera output target set when the chooser opens; used as the picked file when the result
     * carries no data URI, and reset after every activity result.
     */
    public Uri cameraImageUri = null;
    public BooleanResultConsumer cameraPermissionConsumer;
    public MapResultConsumer photoPermissionConsumer;
    public int badgeCount = 0;
    public ActivityResultLauncher<String> cameraPermissionLauncher;
    public ActivityResultLauncher<String[]> multiPermissionLauncher;
    public NotificationManager notificationManager;

    public WebBridgeHandler mainPresenter;
    public NetworkStateCallback networkCallback;

    public MainActivity() {
        // Both launchers are registered in the constructor because the activity result API only
        // accepts registration before the activity reaches STARTED; they are unregistered in
        // onDestroy.
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new MainResultHandler(this));
        // 2개 이상의 권한을 요청하는 launcher
        multiPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionResultHandler(this));
    }

    // 팝업 WebView를 닫고, 팝업과 현재 탭 웹뷰에 appCallbackFunc() 호출
    public final void hidePopup(boolean animate) {
        // Posted to the UI thread so callers on other threads can close the popup.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The URL is read before about:blank is loaded, so the tutorial check further down
                // sees the page that was open.
                String url = popupWebView.getUrl();
                if (animate) // 애니메이션 있을때
                {
                    // Slides the popup down by its own height; the view is hidden and blanked only
                    // when the animation ends, and its alpha, offset and listener are reset so the
                    // next animate() on it starts clean and does not rerun this cleanup.
                    popupWebView.animate().translationY(popupWebView.getHeight()).alpha(1.0f)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    popupWebView.setAlpha(1.0f);
                                    popupWebView.setTranslationY(0f);
                                    popupWebView.animate().setListener(null);
                                    popupWebView.setVisibility(View.GONE);
                                    popupWebView.loadUrl("about:blank");
                                }
                            });
                }
                else // 애니메이션 없을때
                {
                    popupWebView.setVisibility(View.GONE);
                    popupWebView.loadUrl("about:blank");
                }

                // The popup and then the selected tab's page each get appCallbackFunc(); the
                // contact and dial tabs have no WebView here, so with them selected only the popup
                // is called.
                popupWebView.evaluateJavascript("appCallbackFunc();", null);
                // 현재 선택된 탭 웹뷰를 확인
                int selectedItemId = bottomMenu.getSelectedItemId();
                android.webkit.WebView tabWebView = null;
                if (selectedItemId == R.id.navigation_home) {
                    tabWebView = homeTab.webView;
                } else if (selectedItemId == R.id.navigation_event) {
                    tabWebView = eventFragment.webView;
                } else if (selectedItemId == R.id.navigation_more) {
                    tabWebView = moreFragment.webView;
                }
                if (tabWebView != null) {
                    tabWebView.evaluateJavascript("appCallbackFunc();", null);
                }

                // 튜토리얼 종료 후 저장된 페이지 로딩
                if (url.equalsIgnoreCase("https://app.callservice.example/tutorial")) {
                    String pageURL = PrefsStore.getString(MainActivity.this, "KEY_PAGE"); // shared pref load
                    if (pageURL != null && !pageURL.isEmpty()) {
                        PrefsStore.putString(MainActivity.this, "KEY_PAGE", ""); // shared pref save
                        // Created inside the UI-thread runnable, so this Handler posts to the main
                        // looper.
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                if (!pageURL.equalsIgnoreCase("/")) {
                                    openPopupUrl("https://app.dialer.example" + pageURL);
                                }
                            }
                        };
                        handler.postDelayed(r, 1000);
                    }

                    mainPresenter.loadPopups();
                }
            }
        });
    }

    /**
     * A bottom-bar tap: each tab fragment is created once, then shown while the others are hidden.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment selected;
        if (itemId == R.id.navigation_home) {
            if (homeTab == null) { homeTab = new HomeFragment(); transaction.add(R.id.fragment_container, homeTab); }
            selected = homeTab;
        } else if (itemId == R.id.navigation_contact) {
            if (contactFragment == null) { contactFragment = new ContactHostFragment(); transaction.add(R.id.fragment_container, contactFragment); }
            selected = contactFragment;
        } else if (itemId == R.id.navigation_dial) {
            if (dialFragment == null) { dialFragment = new DialFragment(); transaction.add(R.id.fragment_container, dialFragment); }
            selected = dialFragment;
        } else if (itemId == R.id.navigation_event) {
            if (eventFragment == null) { eventFragment = new EventFragment(); transaction.add(R.id.fragment_container, eventFragment); }
            selected = eventFragment;
        } else if (itemId == R.id.navigation_more) {
            if (moreFragment == null) { moreFragment = new MoreFragment(); transaction.add(R.id.fragment_container, moreFragment); }
            selected = moreFragment;
        } else {
            return false;
        }
        // Hides every created tab except the chosen one instead of removing it, so each keeps its
        // state and loaded page between switches.
        for (Fragment tab : new Fragment[]{homeTab, contactFragment, dialFragment, eventFragment, moreFragment}) {
            if (tab != null && tab != selected) { transaction.hide(tab); }
        }
        transaction.show(selected);
        // commitNow applies the transaction before this method returns true; allowing state loss
        // keeps a tap that arrives after onSaveInstanceState from throwing.
        transaction.commitNowAllowingStateLoss();
        return true;
    }

    // 탭 문자열로 탭 선택
    public final void handleBridgeCall(String tab) {
        mainPresenter.selectTab(tab);
    }

    /**
     * Loads the winner page into the event tab's WebView, and does nothing when that WebView is
     * null.
     */
    public final void showWinnerEvent() {
        android.webkit.WebView webview = eventFragment.webView;
        if (webview != null) webview.loadUrl("https://app.dialer.example/winner-event");
    }

    public final void openDialTab() {
        // Takes the same presenter path as handleBridgeCall("dial").
        mainPresenter.selectTab("dial");
    }

    public final void openPopupUrl(final String sUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loads the page first and then shows the view; hidePopup undoes both steps.
                popupWebView.loadUrl(sUrl);
                popupWebView.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void selectMenuItem(int nId) {
        // Setting the selected id makes the bar call onNavigationItemSelected, so this switches
        // the shown fragment as well as the highlighted item.
        bottomMenu.setSelectedItemId(nId);
    }

    @Override
    public final void onBackPressed() {
        // Back is passed to page scripts. With the popup visible, only the popup's onBack() runs.
        // Otherwise the tab page gets onBack(), then the home tab needs a second press to close
        // the app and any other tab returns to home.
        int selectedItemId = bottomMenu.getSelectedItemId();
        if (popupWebView.getVisibility() == View.VISIBLE) {
            popupWebView.evaluateJavascript("onBack();", null);
        } else {
            android.webkit.WebView tabWebView = null;
            if (selectedItemId == R.id.navigation_home) {
                tabWebView = homeTab.webView;
            } else if (selectedItemId == R.id.navigation_event) {
                tabWebView = eventFragment.webView;
            } else if (selectedItemId == R.id.navigation_more) {
                tabWebView = moreFragment.webView;
            }
            if (tabWebView != null) {
                tabWebView.evaluateJavascript("onBack();", null);
            }

            if (selectedItemId == R.id.navigation_home) {
                // For example, presses at 5000 ms and 5800 ms: the second sees 800 < 1000 and
                // closes every activity of the task. A press at 6200 ms instead sees 1200, stores
                // 6200 and shows the toast again.
                if (System.currentTimeMillis() - lastBackPressTime < 1000) {
                    finishAffinity();
                    System.runFinalization();
                } else {
                    lastBackPressTime = System.currentTimeMillis();
                    Toast.makeText(this, R.string.label_quit_the_app, Toast.LENGTH_SHORT).show();
                }
            } else {
                mainPresenter.selectTab("home");
            }
        }
    }

    public final void showPermissionDialog(String strMessage) {
        AlertDialogs.showAlert(MainActivity.this, strMessage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // On confirm, permissions are checked again: if any is still missing, the task's
                // activities close and the system application settings list opens; if all are
                // granted by now, the home tab is selected.
                if (!PermissionChecker.hasAllPermissions(MainActivity.this)) {
                    finishAffinity();

                    // 앱 설정 화면으로 이동
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
                    // FLAG_ACTIVITY_NEW_TASK flag 추가.
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(settingsIntent);
                } else {
                    selectMenuItem(R.id.navigation_home);
                }
            }
        });
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 6666 is the chooser started from the popup's file input; every other code goes to
        // the presenter.
        if (requestCode == 6666) { // 파일 선택 결과
            if (resultCode == Activity.RESULT_OK) {
                if (filePathCallback == null) return;

                // A camera capture that wrote to EXTRA_OUTPUT may return no intent or no data, so
                // the camera URI is attached and parseResult reports it as the chosen file.
                if (intent == null) { intent = new Intent(); }
                if (intent.getData() == null) {
                    if (cameraImageUri != null) { intent.setData(cameraImageUri); }
                }
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                filePathCallback = null;
            } else {
                // A cancel still answers the page with null, so its file input can be used again.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        } else {
            mainPresenter.onActivityResult(requestCode, resultCode, intent);
        }
        // Cleared after any result, so a later pick without data cannot fall back to an old camera
        // file.
        cameraImageUri = null;
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts MyFirebaseMessagingService before the permission check, so it runs even when the
        // rest of the setup is skipped.
        startService(new Intent(getApplicationContext(), MyFirebaseMessagingService.class));
        // Without permissions the rest of onCreate is skipped, so the views, bridge and presenter
        // stay null. onDestroy checks for that, and onResume recreates the activity once they
        // are granted.
        if (!PermissionChecker.hasAllPermissions(MainActivity.this)) {
            showPermissionDialog(getString(R.string.label_permission_message));
            return;
        }

        // 연락처 목록 로드
        if (SK00700.contactRecords == null || SK00700.contactRecords.size() == 0) {
            ContactLookup cl = ContactLookup.getInstance(MainActivity.this);
            SK00700.contactRecords = cl.loadContacts(MainActivity.this);
        }

        currentTag = "CallHistory";

        // bottom navigation 메뉴 설정
        bottomMenu = findViewById(R.id.navigation);
        bottomMenu.setOnNavigationItemSelectedListener(this);
        bottomMenu.setItemIconTintList(null); // 바텀네비 아이콘 tint 해제
        menu = bottomMenu.getMenu();

        // 팝업 표시용 WebView 설정
        popupWebView = findViewById(R.id.popupWebView);
        popupWebView.setWebChromeClient(new PopupChromeClient(this));
        popupWebView.setWebViewClient(new UrlHandlingWebViewClient(this));
        popupWebView.initSettings();
        popupWebView.loadUrl("about:blank");
        // The bridge gets its context, popup and launchers before it is exposed to page scripts as
        // "Android"; its handler is set further down, once the presenter exists.
        jsBridge = new WebBridge();
        jsBridge.context = this;
        jsBridge.webView = popupWebView;
        jsBridge.cameraPermissionLauncher = cameraPermissionLauncher;
        jsBridge.photoPermissionLauncher = multiPermissionLauncher;
        // Both consumers wrap the same bridge, one for the single camera-permission result and one
        // for the map of photo-permission results.
        cameraPermissionConsumer = new BooleanResultConsumer(jsBridge);
        photoPermissionConsumer = new MapResultConsumer(jsBridge);
        popupWebView.addJavascriptInterface(jsBridge, "Android");
        // Replaces the chrome client set above with one that also answers file inputs; any
        // callback still pending is given null first, since only one is kept.
        popupWebView.setWebChromeClient(new PopupChromeClient(this) {
            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> _filePathCallback, FileChooserParams fileChooserParams) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }

                filePathCallback = _filePathCallback;

                // temp.png in the cache dir is deleted so the camera writes a new file; its
                // content URI comes from the FileProvider authority made of the package name plus
                // ".fileprovider".
                File path = getCacheDir();
                File file = new File(path, "temp.png");
                if (file.exists()) {
                    file.delete();
                }
                cameraImageUri = FileProvider.getUriForFile(MainActivity.this, getApplicationContext().getPackageName() + ".fileprovider", file);

                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

                Intent intentGallery = new Intent();
                intentGallery.setAction(Intent.ACTION_GET_CONTENT);
                intentGallery.setType("image/*");

                // The gallery picker is the chooser's main target and the camera is offered beside
                // it through EXTRA_INITIAL_INTENTS; either result returns to onActivityResult with
                // code 6666.
                Intent chooser = Intent.createChooser(intentGallery, "사진 가져올 방법을 선택하세요.");
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{intentCamera});

                startActivityForResult(chooser, 6666);
                // Returning true tells the WebView that this client will answer the callback.
                return true;
            }
        });

        final ImageButton vFabDial = findViewById(R.id.fab_dial);
        vFabDial.setOnClickListener(this);

        // 시스템 UI 플래그 설정
        mDecorView = getWindow().getDecorView();
        {
            // Adds immersive-sticky mode to the current flags rather than replacing them.
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            mDecorView.setSystemUiVisibility(flags);
        }

        // The presenter and the bridge are linked both ways, and the launch intent is handled only
        // after the links exist.
        mainPresenter = new WebBridgeHandler(this);
        mainPresenter.activityHolder = this;
        jsBridge.handler = mainPresenter;
        mainPresenter.handleIntent(getIntent());

        // 네트워크 상태 콜백 등록
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // A failure to register is swallowed, so startup continues without network-state
            // callbacks. A registered one is unregistered in onDestroy.
            networkCallback = new NetworkStateCallback(this);
            cm.registerDefaultNetworkCallback(networkCallback);
        } catch (Exception e) {
            networkCallback = null;
        }

        // Android 13 이상 pushNotification 권한 설정
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] PERMISSION_REQUEST_LIST_PUSH = {
                    Manifest.permission.POST_NOTIFICATIONS
            };

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                List<String> alertPermission = new ArrayList<>();

                for (String permission : PERMISSION_REQUEST_LIST_PUSH) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        alertPermission.add(permission);
                    }
                }

                if (alertPermission.size() > 0) {
                    ActivityCompat.requestPermissions(this, alertPermission.toArray(new String[alertPermission.size()]), 7654);
                }
            }
        }

        // Push Clear
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onCreate에서 권한이 없어 일찍 반환된 경우 초기화되지 않음
        if (mainPresenter != null) {
            mainPresenter.activityHolder = null;
        }
        if (jsBridge != null) {
            jsBridge.cameraPermissionLauncher = null;
            jsBridge.photoPermissionLauncher = null;
        }
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        cameraPermissionLauncher.unregister();
        multiPermissionLauncher.unregister();
        cameraPermissionLauncher = null;
        multiPermissionLauncher = null;
        cameraPermissionConsumer = null;
        photoPermissionConsumer = null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for this running activity goes through the same presenter path used at
        // launch. Without the permissions onCreate built no presenter, and the screen only asks
        // for them.
        if (mainPresenter != null) mainPresenter.handleIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests made with requestPermissions, such as code 7654, reach the presenter with their
        // code and grant array.
        mainPresenter.permissionAction(requestCode, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 권한 확인
        if (!PermissionChecker.hasAllPermissions(MainActivity.this)) {
            showPermissionDialog(getString(R.string.label_permission_message));
            return;
        }
        // onCreate returned early without the permissions: now that they are granted it runs again
        if (popupWebView == null) { recreate(); return; }

        // 팝업에 설정 페이지가 열려 있으면 다시 로딩
        String currentUrl = popupWebView.getUrl();
        // A popup page whose URL contains "setting" is reloaded each time the screen returns to
        // the foreground.
        if (currentUrl != null && currentUrl.contains("setting")) popupWebView.reload();

        // Push Clear
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_dial:
                // The floating dial button goes through the bar, so onNavigationItemSelected shows
                // the dial tab.
                selectMenuItem(R.id.navigation_dial);
                break;
        }
    }

    @Override
    public final void onStop() {
        // Push Clear
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        // Push 배지 카운트 조회
        // The badge count request is asynchronous. The response goes to BadgeCountCallback after
        // this activity has already stopped.
        OkHttpClient client = new OkHttpClient();
        // The stored auth token is sent as "jwt " followed by the token, and the POST body is an
        // empty form.
        String token = AlertDialogs.getAuthToken(MainActivity.this);
        FormBody postData = new FormBody.Builder().build();

        Request.Builder builder = new Request.Builder();
        builder.url("https://poc-api.dialer.example/api/settingmng/get-push-badge-count");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Authorization", "jwt " + token);
        builder.method("POST", postData);
        Call call = client.newCall(builder.build());
        call.enqueue(new BadgeCountCallback(MainActivity.this));

        super.onStop();
    }
}
