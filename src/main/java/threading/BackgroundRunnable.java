package threading;

import ads.AdWebView;

public final class BackgroundRunnable implements Runnable {
	public final Object command;
	// 0: run the wrapped Runnable at default priority, 1: report the ad view's surface as destroyed
	public final int kind;

    public BackgroundRunnable(Runnable command) {
        super();
        this.kind = 0;
        this.command = command;
    }

    public BackgroundRunnable(AdWebView webView) {
        super();
        this.kind = 1;
        this.command = webView;
    }

    @Override
	public final void run() {
        switch (this.kind) {
        case 0:
            // The default thread priority is set on the running thread before every task.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
            ((Runnable) this.command).run();
            break;

        case 1:
        // Any kind other than 0 is handled as the ad view case.
        default:
            AdWebView webView = (AdWebView) this.command;
            // The event takes no arguments, hence the empty array.
            webView.dispatchEvent("surfaceDestroyed", new String[0]);
        }
	}
}
