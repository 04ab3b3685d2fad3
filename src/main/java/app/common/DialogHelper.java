package app.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabemex.sk00700.R;

/**
 * Shows the intro's steps (permission notice, push consent, update notice) over the splash.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
