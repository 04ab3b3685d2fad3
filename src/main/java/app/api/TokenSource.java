/*
 * Contract for a string token, readable now, as a pending result, or reset.
 */
package app.api;

import async.PendingResult;

public interface TokenSource {
    String getToken();
    PendingResult<String> getPending();
    void reset();
}
