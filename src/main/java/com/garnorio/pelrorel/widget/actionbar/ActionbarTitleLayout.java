/*
 * Horizontal bar row that reserves room for the status bar on API 19 and up, draws a thin divider
 * along its bottom edge, and after each measure sets the title child's margins so the title sits
 * centred between the left block and the right-side items.
 */
package com.garnorio.pelrorel.widget.actionbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelrorel.translucent.StatusBarUtils;
import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.app.ColorRes;

/**
 * ActionbarNormalLayout的子对象
 */
public class ActionbarTitleLayout extends LinearLayout {

    private int dividerHeight;
    private Paint dividerPaint;

    public ActionbarTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ViewGroups skip onDraw by default; without this the divider would never be painted.
        setWillNotDraw(false);
        dividerHeight = DensityUtils.dip2px(context, 0.5f);
        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(ColorRes.common_basic_title_line));
    }

    protected void balanceMargins() {
        int leftMargin = 0;
        int rightMargin = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            int left = layoutParams.leftMargin + child.getMeasuredWidth();
            int width = left + layoutParams.rightMargin;
            // Child 0 is the left block, child 1 the title, and every later child counts toward
            // the right side. Example: a 120px left block and two 80px items give left 120 and
            // right 160, so the title gets leftMargin 40 and rightMargin 0; equal sides leave both
            // margins at 0.
            if (i == 0) {
                leftMargin = width;
            } else if (i > 1) {
                rightMargin += width;
            }
        }

        View titleView = getChildAt(1);
        if (titleView != null) {
            LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
            if (leftMargin > rightMargin) {
                layoutParams.rightMargin = leftMargin - rightMargin;
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = rightMargin - leftMargin;
                layoutParams.rightMargin = 0;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a dividerHeight of 1 on a 100px-tall view, the rectangle spans y 98.5 to 100.
        canvas.drawRect(0, getHeight() - dividerHeight - 0.5f, getWidth(), getHeight(), dividerPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            this.setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (MeasureSpec.EXACTLY == mode) {
            int value = MeasureSpec.getSize(heightMeasureSpec);

            // calculate with statusBarHeight if necessary
            if (Build.VERSION.SDK_INT >= 19) {
                // The added height matches the top padding set in onFinishInflate, so the content
                // keeps its exact height: 48px requested plus a 50px status bar measures 98px.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        (value + StatusBarUtils.getStatusBarHeight(getContext())), MeasureSpec.EXACTLY);
            }
        }

        // balanceMargins runs after this, so the children here are measured with the margins from
        // the previous pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // balance margins
        balanceMargins();
    }
}
