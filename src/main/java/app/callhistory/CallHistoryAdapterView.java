package app.callhistory;

/**
 * The call history adapter whose rows the presenter refreshes (marker: cast to CallHistoryAdapter).
 */
public interface CallHistoryAdapterView {
}
