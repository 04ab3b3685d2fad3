package app.intro;

import android.os.Bundle;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.permissions.PermissionChecker;
import prefs.PrefsStore;

import com.drabemex.sk00700.R;
import com.drabemex.sk00700.view.intro.IntroActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Intro screen for the essential-permissions notice. Confirm opens the agree/decline popup. Agree
 * records consent, requests the missing runtime permissions, starts the push check and removes
 * this fragment.
 */
public class PermissionFragment extends Fragment implements View.OnClickListener
{
    public IntroController controller;
    public FrameLayout popupView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_permission, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast needs an IntroActivity host; anything else throws ClassCastException.
        IntroActivity activity = (IntroActivity) requireActivity();
        this.controller = activity.presenter;

        // 기본권한표시 팝업
        this.popupView = view.findViewById(R.id.popup);
        this.popupView.findViewById(R.id.button_agree).setOnClickListener(this);
        this.popupView.findViewById(R.id.button_decline).setOnClickListener(this);

        // The popup stays hidden until button_confirm makes it visible.
        this.popupView.setVisibility(View.INVISIBLE);  // 팝업 닫음(hidden)

        // "확인" 페이지 화면에서 "확인" 버튼을 누르면

        View confirmButton = view.findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.button_agree)
        {
            // "기본권한표시" 동의 확인 팝업 화면에서 "동의" 버튼을 누르면
            this.popupView.setVisibility(View.GONE);

            // Consent is saved before the system dialog, so checkAppStatus sees "Y" even if the
            // user then denies the permissions.
            PrefsStore.put(requireContext(), "KEY_IS_AGREE_ESSENTIAL_ACCESS_PERMISSIONS", "Y");

            String[] permissions = {
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG
            };

            // Android 시스템 기본 권한 요청 다이얼로그
            List<String> missingPermissions = new ArrayList();
            for (String permission : permissions) {
                // Only the permissions not granted are requested; if only CALL_PHONE is missing,
                // the array has one entry.
                if (PermissionChecker.checkPermission(this.requireContext(), permission) != PackageManager.PERMISSION_GRANTED)
                    missingPermissions.add(permission);
            }

            // Nothing is requested when all five permissions are already held.
            if (missingPermissions.size() > 0) {
                String[] array = missingPermissions.toArray(new String[missingPermissions.size()]);
                // Request code 9999 is the same one goToMain uses.
                requestPermissions(array, 9999);
            }
            // checkAppStatus skips this fragment only when this key is set and consent is "Y".
            PrefsStore.put(requireContext(), "IS_SHOW_ESSENTIAL_ACCESS_PERMISSIONS_DIALOG", "Y");

            Context context = requireContext();

            // Stays 0 if the package lookup fails, so APP_VERSION is then saved as "0".
            int versionCode = 0;
            try {
                versionCode = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String appVersion = String.valueOf(versionCode);
            PrefsStore.put(context, "APP_VERSION", appVersion);

            // 앱 푸시알림 설정 확인
            this.controller.checkPushNotification();

            // commit a transaction on this fragment in its own manager
            FragmentManager fragmentManager = getParentFragmentManager();
            // Committed after checkPushNotification has started, so the next screen is already
            // chosen when this fragment goes.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
            return;
        }

        if (v.getId() == R.id.button_decline)
        {
            // "기본권한표시" 동의 확인 팝업 화면에서 "동의 하지 않음" 버튼을 누르면
            this.popupView.setVisibility(View.GONE);
            // Declining only records "N". The confirm button can reopen the popup, and
            // checkAppStatus keeps showing this fragment until the value is "Y".
            PrefsStore.put(this.requireContext(), "KEY_IS_AGREE_ESSENTIAL_ACCESS_PERMISSIONS", "N");
            return;
        }

        if (v.getId() == R.id.button_confirm)
        {
            // "확인" 페이지 화면에서 "확인" 버튼을 누르면
            this.popupView.setVisibility(View.VISIBLE);  // popup 보여줌 (visible)
        }
    }
}
