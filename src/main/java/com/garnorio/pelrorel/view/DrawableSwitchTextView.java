/*
 * Draws a toggle icon from the SwitchBox attribute at the right edge of a text view, and flips the
 * view's selected state only when a press starts and ends over that icon. onDraw sets the icon's
 * bounds. onTouchEvent reads those same bounds to keep downInside, so touches are judged only
 * after a draw. performClick uses the flag to choose between toggling and a normal click.
 */
package com.garnorio.pelrorel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.widget.TextView;

/**
 * 本控件为TextView，其最右边显示一个开关按钮
 */

public class DrawableSwitchTextView extends TextView {

    /**
     * 指示符
     */
    private Drawable indicatorDrawable;

    /**
     * Touch是否在指示图标内
     */
    private boolean downInside;

    public DrawableSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取相关属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.SwitchBox);
        // 设置指示符
        indicatorDrawable = typedArray.getDrawable(ViewStyleables.SwitchBox_SwitchBox_res);
        // 释放资源
        typedArray.recycle();

        // Clickable, so TextView's touch handling calls performClick on release, which is where
        // the toggle happens.
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (indicatorDrawable != null) {
            // 指示图标显示在View的右边并且垂直居中
            int left = getWidth() - getPaddingRight() - indicatorDrawable.getIntrinsicWidth();
            // Example: height 60 and icon 40 give top 10; width 200, right padding 10 and icon
            // width 40 give left 150 and right 190.
            int top = (getHeight() - indicatorDrawable.getIntrinsicHeight()) / 2;
            int right = left + indicatorDrawable.getIntrinsicWidth();
            int bottom = top + indicatorDrawable.getIntrinsicHeight();

            // 绘制指示图标
            indicatorDrawable.setState(getDrawableState());
            indicatorDrawable.setBounds(left, top, right, bottom);
            indicatorDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();

        if (indicatorDrawable != null) {

            // 根据Touch在控件中的位置决定执行哪些事件
            if (action == MotionEvent.ACTION_DOWN) {
                downInside = indicatorDrawable.getBounds().contains(x, y);
            } else {
                // On move and up the flag is ANDed, so once the finger leaves the icon it stays
                // false until the next down.
                downInside &= indicatorDrawable.getBounds().contains(x, y);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // 点击在指示图标内时切换选中状态
        boolean handled;

        if (downInside) {
            setSelected(!isSelected());
            playSoundEffect(SoundEffectConstants.CLICK);
            handled = true;
        } else {
            // Outside the icon the normal click listener runs, but its result is dropped and false
            // is returned.
            super.performClick();
            handled = false;
        }

        return handled;
    }
}
