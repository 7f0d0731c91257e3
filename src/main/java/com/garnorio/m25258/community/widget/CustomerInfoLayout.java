/*
 * Layout that shows a community user's name and an authentication icon, finding its child views by
 * id once inflation finishes. It registers itself with ViewBinder at construction as a Releasable.
 * After release() drops the view references, setNameColor does nothing, but setCustomerInfo would
 * throw NullPointerException.
 */
package com.garnorio.m25258.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;
import com.garnorio.pelrorel.widget.WidthFitLinearLayout;
import com.garnorio.community.CommunityIdRes;

/**
 * 社区用户信息布局，名字、等级、认证标识
 *
 */
public class CustomerInfoLayout extends WidthFitLinearLayout implements Releasable {

	// 认证标识
	private ImageView authIcon;
	// 名字
	private TextView nameView;
	// 等级
	private TextView levelView;

	public CustomerInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewBinder.getInstance().register(context, this);
	}

	@Override
	public void release() {
		nameView = null;
		levelView = null;
		authIcon = null;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Views are looked up only here, so setCustomerInfo called before inflation completes
		// finds null fields.
		bindViews(this);
	}

	private void bindViews(View root) {
		nameView = (TextView) root.findViewById(CommunityIdRes.layout_customer_info_item_name);
		levelView = (TextView) root.findViewById(CommunityIdRes.layout_customer_info_item_lv);
		authIcon = (ImageView) root.findViewById(CommunityIdRes.layout_customer_info_item_auth);
	}

	/**
	 * 填充布局
	 */
	public void setCustomerInfo(String userName, int userLv, boolean userAuth) {
		nameView.setText(userName);
		// GONE, not INVISIBLE, so an unauthenticated user's icon takes no space in the row.
		authIcon.setVisibility(userAuth ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置昵称颜色
	 */
	public void setNameColor(int color){
		if (nameView != null)
			nameView.setTextColor(color);
	}
}
