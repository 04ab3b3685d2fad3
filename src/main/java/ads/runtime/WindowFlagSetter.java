package ads.runtime;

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
            if (((ScreenOnController) controller).owner.getActivity() != null && !screenController.flagAdded) {
                // 128 is FLAG_KEEP_SCREEN_ON
                boolean flag = (((ScreenOnController) controller).owner.getActivity().getWindow().getAttributes().flags & 128) != 0;
                screenController.keptOnBefore = flag;
                if (!flag) {
                    ((ScreenOnController) controller).owner.getActivity().getWindow().addFlags(128);
                    screenController.flagAdded = true;
                }
            }
            ((ScreenOnController) controller).active = true;
        }
    }
}
