/*
 * Deferred task that calls showWinnerEvent on the MainActivity held by its WebBridgeHandler;
 * selectTab posts it one second after switching to the event tab.
 */
package app.main.handlers;

import com.drabemex.sk00700.view.main.MainActivity;

public final class ShowWinnerEventRunnable implements Runnable {
	public final WebBridgeHandler owner;
	public ShowWinnerEventRunnable(WebBridgeHandler handler) {
		owner = handler;
	}
	@Override
	public void run() {
		((MainActivity) owner.activityHolder).showWinnerEvent();
	}
}
