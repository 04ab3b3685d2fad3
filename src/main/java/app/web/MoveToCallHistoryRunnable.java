/*
 * Keeps a main activity and a string argument; running it calls openDialTab on that activity.
 */
package app.web;

import com.drabemex.sk00700.view.main.MainActivity;

public final class MoveToCallHistoryRunnable implements Runnable {
    public final MainActivity activity;
    public final String argument;

    public MoveToCallHistoryRunnable(MainActivity mainActivity, String argument) {
        this.activity = mainActivity;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only the activity is used here; argument does not change what opens.
        this.activity.openDialTab();
    }
}
