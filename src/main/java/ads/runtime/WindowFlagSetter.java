/*
 * Turns on keep-screen-on for the overlay's activity window and records whether the flag was
 * already set, so that only a flag this code added is marked as its own.
 */
package ads.runtime;

import android.view.WindowManager;

public final class WindowFlagSetter implements Runnable {
    public final AdOverlay host;
    
    public WindowFlagSetter(AdOverlay overlay) {
        host = overlay;
    }
    
    @Override
    public final void run() {
        WindowController controller = host.windowController;
        if (controller != null) {
            ScreenOnController screenController = (ScreenOnController) controller;
            // flagAdded stops a second run from recording keptOnBefore again once the flag is
            // already on.
            if (screenController.owner.getActivity() != null && !screenController.flagAdded) {
                boolean keptOn = (screenController.owner.getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
                screenController.keptOnBefore = keptOn;
                if (!keptOn) {
                    screenController.owner.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    screenController.flagAdded = true;
                }
            }
            // Marked active even when there is no activity yet.
            screenController.active = true;
        }
    }
}
