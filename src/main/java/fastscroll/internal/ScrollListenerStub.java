/*
 * Adds nothing to RecyclerView.OnScrollListener, so it keeps the base class's empty callbacks.
 */
package fastscroll.internal;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListenerStub extends RecyclerView.OnScrollListener {
}
