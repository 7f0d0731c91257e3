/*
 * Each callback reads getHeaderOffset afresh and adds it to the content positions. Item counts and
 * payloads pass through unchanged, so the wrapper's notifications match its own position
 * numbering.
 */
package com.pelrorel.reclyer.header;

import android.support.v7.widget.RecyclerView;

/**
 * Passes the content adapter's change notifications on to the HeaderFooterAdapter that wraps
 * it, with positions moved past the header row.
 */
class ContentDataForwarder extends RecyclerView.AdapterDataObserver {

    private final HeaderFooterAdapter adapter;

    ContentDataForwarder(HeaderFooterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        // With no positions to shift, the whole wrapper, headers and footers included, is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // If getHeaderOffset returns 1, content positions 0 to 2 become wrapper positions 1 to 3.
        adapter.notifyItemRangeChanged(adapter.getHeaderOffset() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(adapter.getHeaderOffset() + positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(adapter.getHeaderOffset() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(adapter.getHeaderOffset() + positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // RecyclerView only moves one item at a time; anything else is a full refresh.
        if (itemCount == 1) {
            adapter.notifyItemMoved(adapter.getHeaderOffset() + fromPosition, adapter.getHeaderOffset() + toPosition);
        } else {
            // A full refresh gives up the move animation but keeps every position correct.
            adapter.notifyDataSetChanged();
        }
    }
}
