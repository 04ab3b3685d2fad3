package com.drabemex.sk00700.view.dial.mivonor;

import androidx.recyclerview.widget.RecyclerView;

import v8.c_2;

import w8.b_2;

/**
 * Observer holding a section object that is also used by the index list's decoration and scroll
 * listener.
 */
public final class SelectionResetObserver extends RecyclerView.AdapterDataObserver {
    public final c_2 adapter;

    public SelectionResetObserver(c_2 adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * The call through c runs before b is emptied.
     */
    @Override
    public final void onChanged() {
        ((b_2)this.adapter.c).b.clear();
        this.adapter.b.clear();
    }
}
