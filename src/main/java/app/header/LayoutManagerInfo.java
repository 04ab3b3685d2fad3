/*
 * Reads orientation and reverse-layout from a RecyclerView's LinearLayoutManager; both methods
 * throw IllegalStateException for any other layout manager, or none, since null fails the
 * instanceof check.
 */
package app.header;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutManagerInfo implements LayoutInfoProvider {

	@Override
	public int getOrientation(RecyclerView recyclerView) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			// Returns LinearLayoutManager.HORIZONTAL or VERTICAL.
			return ((LinearLayoutManager)layoutManager).getOrientation();
		} else {
			throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
		}
	}

	@Override
	public boolean isReverseLayout(RecyclerView recyclerView) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			return ((LinearLayoutManager)layoutManager).getReverseLayout();
		} else {
			throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
		}
	}
}
