package app.callhistory;

/**
 * The screen that shows the call history list (marker: the presenter casts it to CallHistoryFragment).
 */
public interface CallHistoryView {
}
