/*
 * Lazily creates one loading dialog per activity and shows or hides it, plus a shortcut to the
 * support fragment manager.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dialog.LoadingDialog;

/**
 * The app's activities: an AppCompatActivity with one shared loading dialog.
 */
public class BaseActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Skipped while the dialog is already up or the activity is finishing, so repeated calls
        // don't stack dialogs.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Null until showLoading runs, so hiding first does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }
}
