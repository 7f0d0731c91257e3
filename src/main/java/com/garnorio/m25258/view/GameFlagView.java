/*
 * Tag label with a transparent background and a thin outline in the same color as its text.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.app.R;

/**
 * 游戏标签组件
 */
public class GameFlagView extends TextView {

    private GradientDrawable background;

    public GameFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single GradientDrawable is kept so that setColor can change its stroke later without
        // replacing the background.
        background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.common_transparent));
        setBackgroundDrawable(background);
    }

    /**
     * 设置颜色
     */
    public void setColor(int color) {
        // Stroke width is 0.5 dp converted to pixels; until the first call the background has no
        // outline.
        background.setStroke(DensityUtils.dip2px(getContext(), 0.5f), color);
        setTextColor(color);
    }

}
