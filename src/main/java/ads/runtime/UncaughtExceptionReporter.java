/*
 * Passes each uncaught throwable to the crash reporter, then to the previous handler when one was
 * given. If reporting throws, a debug line is logged and the previous handler still runs. That
 * call sits in a finally block, so a logging failure cannot skip it.
 */
package ads.runtime;

public final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
    public final CrashReporter reporter;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtExceptionReporter(CrashReporter crashReporter, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.reporter = crashReporter;
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            this.reporter.report(throwable);
        }
        catch (Throwable reportFailure) {
            try {
                AdLog.debug("AdMob exception reporter failed reporting the exception.");
            }
            finally {
                if (this.defaultHandler != null) {
                    this.defaultHandler.uncaughtException(thread, throwable);
                }
            }
            // Returning here keeps the previous handler from being called a second time below.
            return;
        }
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
