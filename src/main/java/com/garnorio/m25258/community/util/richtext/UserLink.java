/*
 * Link for user_id tags, shown with an "@" prefix. Its click handler is empty.
 */
package com.garnorio.m25258.community.util.richtext;

import android.content.Context;

/**
 *	用户链接
 *	
 */
public class UserLink extends RichTextLink {

	public UserLink(String displayText, String targetId, int start, int end) {
		super(displayText, targetId, start, end);
	}
	
	@Override
	public void actionClick(Context context) {
		
	}
}
