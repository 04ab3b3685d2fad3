/*
 * Swipe listener that only holds the call history swipe callback and adds no behaviour of its own.
 */
package app.callhistory;

import app.widget.SwipeController;

public final class CallHistoryItemListener implements SwipeController.SwipeListener {

    public final CallHistorySwipeCallback swipeCallback;

    public CallHistoryItemListener(CallHistorySwipeCallback callHistorySwipeCallback) {
        this.swipeCallback = callHistorySwipeCallback;
    }
}
