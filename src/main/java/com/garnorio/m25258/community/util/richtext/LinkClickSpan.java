/*
 * ClickableSpan that forwards clicks to its RichTextLink and draws the span text in a fixed color
 * with an optional underline.
 */
package com.garnorio.m25258.community.util.richtext;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 链接点击事件
 * 
 */
public class LinkClickSpan extends ClickableSpan {

	private RichTextLink link;

	private Context context;

	private int color;

	private boolean underline;
	
	
	public LinkClickSpan(Context context, RichTextLink link, int color, boolean underline) {
		this.context = context;
		this.color = color;
		this.link = link;
		this.underline = underline;
	}


	@Override
	public void onClick(View widget) {
		if (link != null) {
			link.actionClick(context);
		}
	}


	@Override
	public void updateDrawState(TextPaint ds) {
		// The superclass first applies the default link color and underline, and the two lines
		// after it override both.
		super.updateDrawState(ds);
		ds.setColor(color);
		ds.setUnderlineText(underline);
	}
}
