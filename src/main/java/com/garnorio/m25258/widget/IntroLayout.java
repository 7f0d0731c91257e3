/*
 * Intro section: after inflation it sets the header title from a string resource, and setIntro
 * fills the intro text and installs an ExpandToggleListener, built on this layout, the arrow and
 * the content view, as the layout's click listener.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.pelrorel.release.Releasable;
import com.garnorio.pelrorel.release.ViewBinder;

/**
 * 简介
 */
public class IntroLayout extends LinearLayout implements Releasable {

    private TextView titleView;

    public IntroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewBinder.getInstance().bind(context,this);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.layout_fragment_item_title);
        // The header is not null-checked here, so the inflated layout must contain it.
        titleView.setText(getResources().getString(R.string.text_intro));
    }

    @Override
    public void release() {
        setOnClickListener(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * 添加简介
     */
    public void setIntro(String str) {
        // 如果为空则不处理
        if (!TextUtils.isEmpty(str)) {

            // 获取简介组件并设置数据
            TextView mContentView = (TextView) findViewById(R.id.layout_intro_content);
            // 获取箭头
            ImageView arrowView = (ImageView) findViewById(R.id.layout_intro_arrow);
            // Each call with text replaces the listener and resets the arrow to unselected.
            mContentView.setText(str);
            setOnClickListener(new ExpandToggleListener(this, arrowView, mContentView));
            arrowView.setSelected(false);
        }
    }

}
