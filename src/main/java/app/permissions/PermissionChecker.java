package app.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {
    /** PackageManager.PERMISSION_GRANTED when the permission is held. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int check(Context context, String permission) {
        return checkPermission(context, permission);
    }


    /**
     * True only when all five permissions are granted.
     */
    public static boolean hasAllPermissions(Context context) {
        // chec for the needed spesific permissions
        String[] permissions = new String[] {
                "android.permission.WRITE_CONTACTS",
                "android.permission.READ_CONTACTS",
                "android.permission.CALL_PHONE",
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_CALL_LOG"
        };

        ArrayList neededPermissions = new ArrayList();

        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int result = ContextCompat.checkSelfPermission(context, permission);

            if (result != PackageManager.PERMISSION_GRANTED) {
                // if permission is not optained add it to needed permissions
                neededPermissions.add(permission);
            }
        }

        return neededPermissions.size() <= 0;
    }

    /**
     * An empty array counts as all granted. Any result other than PERMISSION_GRANTED returns false.
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }
}
