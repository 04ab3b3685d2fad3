package app.web;

import com.drabemex.sk00700.view.main.MainActivity;

public final class CallHistoryRunnable implements Runnable {
    public final MainActivity activity;
    public final String argument;

    public CallHistoryRunnable(MainActivity mainActivity, String argument) {
        this.activity = mainActivity;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.openDialTab();
    }
}
