/*
 * Title row with a title text and a "more" text, both found after inflation. Every setter does
 * nothing when its view is absent, including after release() nulls them; release() also detaches
 * the more listener.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;

/**
 * 省略跟多的标题布局
 */
public class ItemTitleLayout extends RelativeLayout implements Releasable {

    private TextView titleView;
    private TextView moreView;

    public ItemTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().bind(context,this);
    }

    private void initViews(View view) {
        titleView = view.findViewById(R.id.layout_item_title);
        moreView = view.findViewById(R.id.layout_item_more);
    }

    /**
     * A second call finds moreView null and skips the listener reset.
     */
    @Override
    public void release() {
        titleView = null;
        if (moreView != null) {
            moreView.setOnClickListener(null);
            moreView = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews(this);
    }

    /**
     * Uses the drawable's existing bounds, so callers must set them; it goes on the left and
     * clears the other sides.
     */
    public void setCompoundDrawables(Drawable drawable) {
        if (titleView != null)
            titleView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Loads the resource at its intrinsic size; zero ids clear the other sides.
     */
    public void setCompoundDrawablesWithIntrinsicBoundsForLeft(int drawableId) {
        if (titleView != null)
            titleView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    public void setOnMoreClickListener(View.OnClickListener moreClickListener) {
        if (moreView != null) {
            moreView.setOnClickListener(moreClickListener);
        }
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden more view takes no space in the row.
     */
    public void showMoreView(boolean isVisiable) {
        if (moreView != null) {
            moreView.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        }
    }

}
