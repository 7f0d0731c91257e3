/*
 * Holds the layout resource ids that CustomRecyclerView inflates for its header, footer and pull
 * containers. Three of them are set in the static block.
 */
package com.pelrorel.reclyer;

/**
 * Layout resource ids
 */
public final class LayoutResources {

	public static final int layout_recycle_footer;
	public static final int layout_recycle_header;
	public static final int layout_recycleview = 2130903204;
	public static final int layout_recycleview_pull;
    
	static{
		layout_recycle_footer = 2130903202;
		layout_recycle_header = 2130903203;
		layout_recycleview_pull = 2130903205;
	}
	
}
