/*
 * ImageView that keeps a width-to-height ratio set by the RatioImageView X and Y attributes.
 * onMeasure fixes one dimension from the other before ImageView measures. Exceptions from drawing
 * and from setting an image are caught and ignored.
 */
package com.garnorio.pelrorel.view.icon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garnorio.pelrorel.view.ViewStyleables;

/**
 * 设置X/Y轴比例，以属性的形式进行声明
 */
@SuppressLint("NewApi")
public class RatioImageView extends ImageView {

    /**
     * x轴
     */
    protected int ratioX = -1;
    /**
     * y轴
     */
    protected int ratioY = -1;

    /**
     * Built without attributes, the ratio stays at -1, so measuring behaves like a plain
     * ImageView.
     */
    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.RatioImageView);
        // X轴
        ratioX = typedArray.getInt(ViewStyleables.RatioImageView_RatioImageView_X, -1);
        // Y轴
        ratioY = typedArray.getInt(ViewStyleables.RatioImageView_RatioImageView_Y, -1);
        // 释放资源
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Exceptions thrown by ImageView's own drawing are caught, so onDraw returns normally.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }

    /**
     * Both ratio parts must be positive, otherwise the specs pass through unchanged. An exact
     * width wins over an exact height. Example: ratio 16:9 with exact width 320 gives exact height
     * 320*9/16 = 180. The integer division truncates, so 100 wide at 3:1 gives 33.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 获取宽度
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 获取高度
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 重设宽高
        if (ratioY > 0 && ratioX > 0) {
            if (widthMode == MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize * ratioY / ratioX, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize * ratioX / ratioY, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        try {
            super.setImageDrawable(drawable);
        } catch (Exception e) {
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        try {
            super.setImageURI(uri);
        } catch (Exception e) {
        }
    }
}
