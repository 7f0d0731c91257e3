/*
 * A ScrollView that reports through CustomScrollViewAction whenever scrolling brings the bottom of
 * its first child into view. After inflation it adds an inflated FooterView to that child. A click
 * on the footer reaches the same callback through ScrollBottomListener, and showFooterMessage
 * passes the footer's state through. The first child must be a ViewGroup, because footers are
 * added to it by cast.
 */
package com.garnorio.pelrorel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.util.ViewUtil;
import com.garnorio.pelrorel.view.FooterView;
import com.garnorio.pelrorel.view.ViewLayoutIds;

/**
 * ScrollView滚动一直到底时搜集回调事件，进行下一步动作
 * 
 * 在内部的第一个Child上添加footerView
 */

public class CustomScrollView extends ScrollView implements Releasable {

	private CustomScrollViewAction scrollAction;

	/**
	 * 列表最底部的样式
	 */
	private FooterView footerView;

	/**
	 * Registers this view with ViewBinder under the given context.
	 */
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewBinder.getInstance().bind(context, this);
	}

	/**
	 * 回调滚动到底部的消息
	 */
	final void notifyBottomReached() {
		// Package-private so ScrollBottomListener can call it; with no action set, the event is
		// ignored.
		if (scrollAction != null) {
			scrollAction.onBottomReached();
		}
	}

	/**
	 * 添加脚布局
	 * 
	 * @param parent
	 */
	private void initFooterView(View parent) {
		footerView = (FooterView) ViewUtil
				.inflate(getContext(), ViewLayoutIds.layout_listview_footerview);
		// The footer is added and hidden only when a child already exists; its action is set
		// either way.
		if (footerView != null) {
			if (getChildCount() > 0) {
				((ViewGroup) getChildAt(0)).addView(footerView);
				showFooterView(false);
			}
			footerView.setFooterViewAction(new ScrollBottomListener(this));
		}
	}

	/**
	 * 显示底部文本提示
	 * 
	 * @param visible true表示可见，false表示不可见
	 * @param text 提示文本
	 */
	public void showFooterMessage(boolean visible, String text) {
		showFooterMessage(visible, text, false);
	}

	/**
	 * 显示底部文本提示
	 * 
	 * @param visible true表示可见，false表示不可见
	 * @param text 提示文本
	 * @param clickable true表示可以点击，false表示不可以(未加载数据时)
	 */
	public void showFooterMessage(boolean visible, String text,
			boolean clickable) {
		if (footerView != null) {
			footerView.applyStateWithClickable(visible, text, clickable);
		}
	}
	
	/**
	 * 添加底部view
	 * @param view
	 */
	public void addFooterView(View view){
		// Does nothing while the scroll view has no child.
		if (getChildCount() > 0) {
			((ViewGroup) getChildAt(0)).addView(view);
		}
	}

	@Override
	public void release() {
		// Clears the callback and the footer action; afterwards the footer message methods do
		// nothing, because footerView is null.
		scrollAction = null;
		if (footerView != null) {
			footerView.setFooterViewAction(null);
			footerView = null;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs once the children from XML exist, so getChildCount can see the first child.
		initFooterView(this);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (getChildCount() > 0) {
			View childView = getChildAt(0);

			Rect scrollBounds = new Rect();
			// The visible rect is in the child's own coordinates. Its bottom equals the child's
			// height only when the child's last row of pixels is on screen, so the callback fires
			// on every scroll change that ends there.
			childView.getLocalVisibleRect(scrollBounds);
			// 到顶底部了，回调
			if (scrollBounds.bottom == childView.getMeasuredHeight()) {
				notifyBottomReached();
			}
		}
	}

	public void removeFooterView(View view){
		if (getChildCount() > 0) {
			((ViewGroup) getChildAt(0)).removeView(view);
		}
	}
	
	/**
	 * 设置滚动回调
	 * 
	 * @param action
	 */
	public void setCustomScrollViewAction(CustomScrollViewAction action) {
		scrollAction = action;
	}

	public void showFooterView(boolean visible) {
		showFooterMessage(visible, "");
	}
}
