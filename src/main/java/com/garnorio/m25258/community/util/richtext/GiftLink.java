/*
 * Link produced for gift_id tags. Its click handler is empty, so tapping it does nothing.
 */
package com.garnorio.m25258.community.util.richtext;

import android.content.Context;

/**
 *	礼包链接
 *	
 */
public class GiftLink extends RichTextLink {

	public GiftLink(String displayText, String targetId, int start, int end) {
		super(displayText, targetId, start, end);
	}
	
	@Override
	public void actionClick(Context context) {
		
	}
}
