/*
 * Link for subject_id tags. A click opens the subject detail screen with the display text as the
 * title and an empty plate id.
 */
package com.garnorio.m25258.community.util.richtext;

import android.content.Context;

import com.garnorio.m25258.community.util.IntentLauncher;

/**
 *	贴子链接
 *	
 */
public class SubjectLink extends RichTextLink {

	
	public SubjectLink(String displayText, String targetId, int start, int end) {
		super(displayText, targetId, start, end);
	}
	
	@Override
	public void actionClick(Context context) {
		IntentLauncher.openSubjectDetail(context, displayText, targetId,"");
	}
}
