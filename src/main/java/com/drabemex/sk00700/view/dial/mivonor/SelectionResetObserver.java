/*
 * Empties the sticky header decoration's cached header views and header rectangles whenever the
 * adapter reports a full data change, so the headers are built again.
 */
package com.drabemex.sk00700.view.dial.mivonor;

import androidx.recyclerview.widget.RecyclerView;

import app.header.StickyRecyclerHeadersDecoration;

public final class SelectionResetObserver extends RecyclerView.AdapterDataObserver {
    public final StickyRecyclerHeadersDecoration adapter;

    public SelectionResetObserver(StickyRecyclerHeadersDecoration adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * The header cache is emptied before headerRects.
     */
    @Override
    public final void onChanged() {
        this.adapter.headerCache.headerViews.clear();
        this.adapter.headerRects.clear();
    }
}
