/*
 * Category item layout whose measure pass only delegates to LinearLayout, so it sizes exactly like
 * a plain LinearLayout.
 */
package com.garnorio.m25258.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 游戏分类item
 */
public class GameCategoryItemLayout extends LinearLayout {

    public GameCategoryItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
