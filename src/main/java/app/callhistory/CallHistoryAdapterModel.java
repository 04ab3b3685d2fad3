package app.callhistory;

/**
 * The call history list adapter as the presenter holds it (marker: cast to CallHistoryAdapter).
 */
public interface CallHistoryAdapterModel {
}
