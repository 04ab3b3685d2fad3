/*
 * Implements an AndroidX activity-result contract for requesting several permissions at once,
 * taking a String[] and producing a Map<String, Boolean>. `createIntent` packs the array into the
 * request-permissions action. `getSynchronousResult` lets the launcher skip the request when every
 * permission is already granted. `parseResult` pairs the returned names and grant codes into the
 * map.
 */
package app.contract;

import androidx.core.content.ContextCompat;

import androidx.collection.ArrayMap;

import androidx.activity.result.contract.ActivityResultContract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestPermissionsContract extends ActivityResultContract {
    // 퍼미션 Request 할 인텐트
    @Override
    public Intent createIntent(Context context, Object input) {
        String[] permissions = (String[]) input;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        SynchronousResult synchronousResult = null;
        String[] permissions = (String[]) input;
        // Null or empty input returns an empty map immediately, without launching anything.
        if (permissions != null && permissions.length != 0) {
            ArrayMap<String, Boolean> grantedByPermission = new ArrayMap<>();
            boolean allGranted = true;
            for (String permission : permissions) {
                boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

                grantedByPermission.put(permission, granted);
                if (!granted) {
                    allGranted = false;
                }
            }
            // If any permission is denied, the result stays null, which makes the launcher start
            // the real request. Example: A granted and B denied returns null.
            if (allGranted) {
                synchronousResult = new SynchronousResult<>(grantedByPermission);
            }
            return synchronousResult;
        }
        return new SynchronousResult<>(Collections.emptyMap());
    }
    @Override
    // 인텐트 결과를 파싱하는 메소드
    public Object parseResult(int resultCode, Intent intent) {
        // Any code other than RESULT_OK, or a null intent, yields an empty map.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // 퍼미션들 추출
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            // 퍼미션별 허용 결과값
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

            // null 검사
            if (grantResults == null || permissions == null) {
                return Collections.emptyMap();
            }
            Map<String, Boolean> map = new HashMap<>();
            // Names and codes are paired by index, which assumes `grantResults` is at least as
            // long as `permissions`.
            for (int i = 0; i < permissions.length; i++) {
                // 퍼미션들, 퍼미션들이 Grant인지를 맵핑해주는 작업, Grant 라면(=0) true, 그 외에는 false
                map.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }

            return map;
        }

        return Collections.emptyMap();
    }
}
