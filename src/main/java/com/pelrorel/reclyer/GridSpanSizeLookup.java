/*
 * Makes header and footer positions span the full grid row, while other items take one cell. For
 * example, with 3 spans a header gets 3. It reads headerAdapter on each call, so that adapter must
 * be set.
 */
package com.pelrorel.reclyer;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
	final CustomRecyclerView recyclerView;
	final GridLayoutManager layoutManager;
	
	GridSpanSizeLookup(CustomRecyclerView recyclerView, GridLayoutManager layoutManager){
		this.recyclerView =  recyclerView;
		this.layoutManager = layoutManager;
	}
	
	@Override
    public int getSpanSize(int position) {
		return recyclerView.headerAdapter.isHeaderPosition(position) || recyclerView.headerAdapter.isFooterPosition(position) ? layoutManager.getSpanCount() : 1 ;
    }
}
