/*
 * Relays the pull header's refresh to the CustomRecyclerView's pullAction. The field is read on
 * every refresh, so a later setOnPullAction takes effect, and nothing happens while it is null.
 */
package com.pelrorel.reclyer;

import com.pelrorel.reclyer.header.PullListener;

class PullActionForwarder implements PullListener{
	
	final CustomRecyclerView recyclerView;
	PullActionForwarder(CustomRecyclerView recyclerView){
		this.recyclerView =  recyclerView;
	}

	@Override
	public void onRefresh() {
		if(this.recyclerView.pullAction != null){
			recyclerView.pullAction.onRefresh();
		}
	}
}
