package app.calls;

/**
 * Told when a call has been deleted from the CallHistory table.
 */
public interface CallHistoryListener {
    void onCallDeleted(CallHistory callHistory);
}
