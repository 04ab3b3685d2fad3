/*
 * Sends swipe gestures on the call history list to the fragment's presenter.
 */
package app.callhistory;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.SwipeController;

public final class CallHistorySwipeCallback extends SwipeController {

    public final CallHistoryFragment fragment;

    public CallHistorySwipeCallback(CallHistoryFragment callHistoryFragment, Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.fragment = callHistoryFragment;
    }

    /**
     * A swiped row shows its delete button.
     */
    @Override
    public final void onSwiped(int position) {
        // selectionListener flips showRemoveButton only when it is false, so swiping a row whose
        // button already shows does nothing.
        fragment.presenter.selectionListener.onClick(position);
    }
}
