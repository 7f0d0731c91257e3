/*
 * Horizontal LinearLayout used as a menu; every constructor stores the screen width and a 10 dp
 * padding, and layout is left to LinearLayout.
 */
package com.garnorio.m25258.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garnorio.pelrorel.util.DensityUtils;

/**
 * 菜单
 */
public class TabWidget extends LinearLayout{
	private int screenWidth;
	private int padding;

	public TabWidget(Context context) {
		super(context);
		initSettings();
	}
	
	public TabWidget(Context context, AttributeSet attrs){
		super(context, attrs);
		initSettings();
		
	}

	public TabWidget(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initSettings();
	}
	
	private void initSettings(){
		// The cast requires an Activity context, or ClassCastException is thrown; the width is
		// read from the default display once, at construction.
		screenWidth = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth();
		padding = DensityUtils.dpToPx(getContext(), 10);
		setOrientation(HORIZONTAL);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
}
