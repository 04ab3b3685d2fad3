// Stands in for androidx.core.os.UserManagerCompat (obfuscated f0.e_2): hands on to it.
package f0;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

public final class e_2 {
    /** isUserUnlocked(context) */
    public static boolean a(Context context) {
        return UserManagerCompat.isUserUnlocked(context);
    }
}
