package app.contract;

import androidx.core.content.ContextCompat;

import androidx.collection.ArrayMap;

import androidx.activity.result.contract.ActivityResultContract;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestPermissionsContract extends ActivityResultContract {
    // 퍼미션 Request 할 인텐트
    @Override
    public Intent createIntent(Context context, Object obj) {
        String[] permissions = (String[]) obj;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object obj) {
        SynchronousResult synchronousResult = null;
        String[] permissions = (String[]) obj;
        // No permissions gives an immediate empty map. If all are granted, the per-permission map
        // is returned at once. Any denial returns null, so the request goes through the intent.
        if (permissions != null && permissions.length != 0) {
            ArrayMap<String, Boolean> arrayMap = new ArrayMap<>();
            boolean granted = true;
            for (String str : permissions) {
                boolean granted1 = ContextCompat.checkSelfPermission(context, str) == PackageManager.PERMISSION_GRANTED;

                arrayMap.put(str, granted1);
                if (!granted1) {
                    granted = false;
                }
            }
            if (granted) {
                synchronousResult = new SynchronousResult<>(arrayMap);
            }
            return synchronousResult;
        }
        return new SynchronousResult<>(Collections.emptyMap());
    }
    @Override
    // 인텐트 결과를 파싱하는 메소드
    public Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, or a null intent, yields an empty map.
        if (resultCode == -1 && intent != null) {
            // 퍼미션들 추출
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            // 퍼미션별 허용 결과값
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

            // null 검사
            if (grantResults == null || permissions == null) {
                return Collections.emptyMap();
            }
            Map<String, Boolean> map = new HashMap<>();
            // grantResults needs at least permissions.length entries. A repeated name keeps its
            // last result.
            for (int i = 0; i < permissions.length; i++) {
                // 퍼미션들, 퍼미션들이 Grant인지를 맵핑해주는 작업, Grant 라면(=0) true, 그 외에는 false
                map.put(permissions[i], grantResults[i] == 0);
            }

            return map;
        }

        return Collections.emptyMap();
    }
}
