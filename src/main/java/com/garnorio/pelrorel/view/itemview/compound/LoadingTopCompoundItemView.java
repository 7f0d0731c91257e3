/*
 * A top-drawable view that runs its top drawable when it is an AnimationDrawable and also redraws
 * itself every 200 ms through a self-reposting Runnable on a WeakHandler. The animation starts at
 * construction, on attach and when the view is set VISIBLE. It stops on detach, on any other
 * visibility and on release; each stop clears the handler queue and stops the animation.
 */
package com.garnorio.pelrorel.view.itemview.compound;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;

import com.garnorio.pelrorel.util.HandlerUtils;
import com.garnorio.pelrorel.util.WeakHandler;

/**
 * 与TopCompoundItemView一样，是一个支持loading的，drawable居上图文居中显示的view，支持AnimationDrawable的
 * 
 * @see TopCompoundItemView
 * 
 */
public class LoadingTopCompoundItemView extends TopCompoundItemView implements
		Runnable {

	/**
	 * 加载loading动画，如果存在的话
	 */
	private AnimationDrawable animation;
	private Handler refreshHandler;

	public LoadingTopCompoundItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 1 is the top drawable; any other drawable type leaves animation null.
		Drawable drawable = getCompoundDrawable(1);
		
		if( drawable!=null&& drawable instanceof AnimationDrawable){
			animation = (AnimationDrawable) drawable;
		}
		
		refreshHandler = new WeakHandler(this);
		startAnimation();
	}

	protected void startAnimation() {
		// The refresh loop is scheduled even when animation is null, so the view still redraws
		// every 200 ms.
		scheduleRefresh();
		if (animation != null) {
			animation.start();
		}
	}

	protected void scheduleRefresh() {
		// 确保整个animation一直作用
		HandlerUtils.removeCallbacksAndMessages(refreshHandler);
		HandlerUtils.postRunnableDelayed(refreshHandler, this, 200L);
	}

	protected void stopAnimation() {
		HandlerUtils.removeCallbacksAndMessages(refreshHandler);
		if (animation != null) {
			animation.stop();
		}
	}

	@Override
	public void release() {
		super.release();
		stopAnimation();
		animation = null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAnimation();
		super.onDetachedFromWindow();
	}

	@Override
	public void run() {
		postInvalidate();
		scheduleRefresh();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		if (visibility == VISIBLE) {
			startAnimation();
		} else {
			stopAnimation();
		}
	}

}
