/*
 * Link for url tags. A click passes the tag's id value, not its display text, to UrlUtils.openUrl.
 */
package com.garnorio.m25258.community.util.richtext;

import android.content.Context;

import com.garnorio.pelrorel.util.UrlUtils;

/**
 *	URL链接
 *	
 */
public class UrlLink extends RichTextLink {

	public UrlLink(String displayText, String targetId, int start, int end) {
		super(displayText, targetId,  start, end);
	}
	
	@Override
	public void actionClick(Context context) {
		UrlUtils.openUrl(context, targetId);
	}
}
