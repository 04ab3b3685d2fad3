/*
 * Turns a popup menu selection into an activity result. The selected menu and its number go into
 * an Intent, which is set as RESULT_OK on the popup activity held in finisher, and that activity
 * is then finished.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabemex.sk00700.view.popup.PopupActivity;

import menu.MenuCallback;
import menu.MenuSelector;
import menu.PopupAdapter;

public final class PopupMenuHandler implements PopupAdapter.OnMenuSelectedListener{

    public Finishable finisher;
    public MenuCallback menuCallback;
    public MenuSelector menuSelector;

    public Context context;

    public PopupMenuHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onMenuSelected(String menu, String menuNo) {
        Intent intent = new Intent();
        intent.putExtra("MENU", menu);
        intent.putExtra("MENU_NO", menuNo);

        // Hand the selection back to the popup activity and close it
        Activity activity = (PopupActivity) this.finisher;
        // finisher must be set to a PopupActivity before any selection, or the cast above fails.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
