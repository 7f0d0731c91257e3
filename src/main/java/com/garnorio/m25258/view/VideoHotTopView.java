/*
 * An image view whose height is fixed at 350/720 of the width it is offered. When a description is
 * set, it paints a translucent bar across the bottom and the description over it. setDesc only
 * stores the text, so the change shows when the view next draws.
 */
package com.garnorio.m25258.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garnorio.pelrorel.util.DensityUtils;
import com.garnorio.pelrorel.view.icon.RatioColorFilterImageView;
import com.garnorio.app.R;

/**
 * 底部带描述文字的图片控件
 */

public class VideoHotTopView extends RatioColorFilterImageView {
    public VideoHotTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.sp2px(context, 14.0F));

        // 底部文字背景高度
        bottomBarHeight = DensityUtils.dip2px(getContext(), 40.0F);

        textLeft = DensityUtils.dip2px(getContext(), 15.0F);

        bottomBarColor = getResources().getColor(R.color.common_translucence_light);
        textColor = getResources().getColor(R.color.common_white);
    }

    // 描述文本
    private String desc;
    // 底部文字背景高度
    private int bottomBarHeight;
    // 文字离边距
    private int textLeft;
    // 底部文字的背景色
    private int bottomBarColor;
    // 文字颜色
    private int textColor;

    /**
     * One Paint serves both the bar and the text, which is why its colour is set again before each
     * of the two draws.
     */
    private Paint textPaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // A null or empty description leaves only the image drawn.
        if (!TextUtils.isEmpty(desc)) {
            // 绘制遮罩
            textPaint.setColor(bottomBarColor);
            canvas.drawRect(0, getHeight() - bottomBarHeight, width, getHeight(), textPaint);
            // 绘制文本
            textPaint.setColor(textColor);
            float x = textLeft;
            // ascent is negative, so the baseline sits above the bottom edge by the ascent's
            // magnitude plus half the descent, lifting the glyphs off the edge.
            float y = getHeight() + textPaint.ascent() - textPaint.descent() / 2;
            canvas.drawText(desc, x, y, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 按照720 * 350的比例显示
        int height = width * 350 / 720;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
